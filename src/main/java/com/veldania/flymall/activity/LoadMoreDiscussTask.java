package com.veldania.flymall.activity;

/**
 * Asks for the next page of reviews.
 */
final class LoadMoreDiscussTask implements Runnable {
	final ProductActivity activity;

	LoadMoreDiscussTask(ProductActivity productactivity) {
		this.activity = productactivity;
	}

	@Override
	public final void run() {
		activity.loadDiscussPage(activity.discussPage);
	}
}
