/*
 * Click handler for the home search button that calls ToastUtil.showSearch with the clicked view's
 * context; the stored HomeView is never read.
 */
package com.veldania.flymall.activity;

import android.view.View;

import com.veldania.flymall.common.ToastUtil;

final class HomeSearchClickListener implements View.OnClickListener {
    final HomeView home;

    HomeSearchClickListener(HomeView home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        ToastUtil.showSearch(view.getContext());
    }
}
