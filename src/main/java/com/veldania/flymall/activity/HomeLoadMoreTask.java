package com.veldania.flymall.activity;

/**
 * Requests the next page of new products.
 */
final class HomeLoadMoreTask implements Runnable {
	final HomeView home;

	HomeLoadMoreTask(HomeView homeview) {
		this.home = homeview;
	}

	@Override
	public void run() {
		home.loadNewProducts(home.newProPage);
	}
}
