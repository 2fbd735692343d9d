/*
 * On click, packs the about screen's store name and address into a new Store and starts
 * MenDianMapActivity with it as an extra.
 */
package com.veldania.flymall.activity;

import android.content.Intent;
import android.view.View;

import com.veldania.flymall.model.Store;

final class StoreDetailClickListener implements View.OnClickListener {
    final AboutActivity activity;

    StoreDetailClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Store store = new Store();
        store.setName(activity.storeName);
        store.setAddress(activity.storeAddress);
        Intent intent = new Intent();
        intent.setClass(activity, MenDianMapActivity.class);
        // The receiving activity must read the Store back under this same "mendian" key.
        intent.putExtra("mendian", store);
        activity.startActivity(intent);
    }
}
