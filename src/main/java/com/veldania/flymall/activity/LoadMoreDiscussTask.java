/*
 * Runnable that loads the reviews page whose number ProductActivity holds in discussPage at the
 * moment it runs.
 */
package com.veldania.flymall.activity;

/**
 * Asks for the next page of reviews.
 */
final class LoadMoreDiscussTask implements Runnable {
	final ProductActivity activity;

	LoadMoreDiscussTask(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadDiscussPage(activity.discussPage);
	}
}
