/*
 * Runnable that loads the page number HomeView holds in newProPage, read at the moment it runs
 * rather than when it was posted.
 */
package com.veldania.flymall.activity;

/**
 * Requests the next page of new products.
 */
final class HomeLoadMoreTask implements Runnable {
	final HomeView home;

	HomeLoadMoreTask(HomeView home) {
		this.home = home;
	}

	@Override
	public void run() {
		home.loadNewProducts(home.newProPage);
	}
}
