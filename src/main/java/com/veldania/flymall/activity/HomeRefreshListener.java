/*
 * Reloads the new products from page 1 when the list is pulled down.
 */
package com.veldania.flymall.activity;

import com.veldania.flymall.ui.PullToRefreshListView;

/**
 * Pulling the new products down loads their first page again.
 */
final class HomeRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final HomeView home;

	HomeRefreshListener(HomeView home) {
		this.home = home;
	}

	@Override
	public void onRefresh() {
		// The old rows are cleared and the list is notified first, so they disappear at once.
		// newProPage then goes back to 1 so HomeLoadMoreTask stops reading the old page number.
		home.newProAdapter.clearProducts();
		home.newProAdapter.notifyDataSetChanged();
		home.newProPage = 1;
		home.loadNewProducts(1);
	}
}
