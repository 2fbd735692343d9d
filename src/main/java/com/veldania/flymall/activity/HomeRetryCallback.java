/*
 * Retry action for the home loading dialog. It shows progress again, calls clearProducts on all
 * four section adapters, resets the new products page to 1, and requests every home section
 * afresh, including the banner images.
 */
package com.veldania.flymall.activity;

import com.veldania.flymall.ui.LoadingCallback;

final class HomeRetryCallback implements LoadingCallback {
    final HomeView home;

    HomeRetryCallback(HomeView home) {
        this.home = home;
    }

    @Override
    public final void onRetry() {
        home.loadingDialog.showProgress();
        home.newProAdapter.clearProducts();
        home.killProAdapter.clearProducts();
        home.hotProAdapter.clearProducts();
        home.rebateAdapter.clearProducts();
        home.newProPage = 1;
        home.loadNewProducts(1);
        home.apiRequest.loadLoopImages(".");
        home.loadKillProducts(1);
        home.loadHotProducts(1);
        home.loadRebateActs(1);
    }
}
