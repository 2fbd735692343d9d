/*
 * Runs on its own thread to delete the cart rows whose ids come from the checkout activity's
 * cartIds strings, using CartManager.
 */
package com.veldania.flymall.activity;

import com.veldania.flymall.db.CartManager;

import java.util.ArrayList;
import java.util.List;

final class CartIdUploadThread extends Thread {
    final CheckActivity activity;

    CartIdUploadThread(CheckActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        List<Long> ids = new ArrayList<Long>();
        for (String str : activity.cartIds) {
            try {
                // A string that does not parse as a long, such as "12a", is skipped, and the
                // remaining ids are still deleted.
                ids.add(Long.valueOf(str));
            } catch (Exception exception) {
            }
        }

        if (ids.size() > 0) {
            CartManager.deleteByIds(ids);
        }
    }
}
