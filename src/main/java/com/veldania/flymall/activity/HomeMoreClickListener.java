/*
 * Click handler that calls ToastUtil.showKillProducts with the home view's activity on every
 * click.
 */
package com.veldania.flymall.activity;

import android.view.View;

import com.veldania.flymall.common.ToastUtil;

final class HomeMoreClickListener implements View.OnClickListener {
    final HomeView home;

    HomeMoreClickListener(HomeView home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        ToastUtil.showKillProducts(home.activity);
    }
}
