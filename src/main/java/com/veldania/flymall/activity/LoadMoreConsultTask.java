/*
 * Runnable that loads the questions page whose number ProductActivity holds in consultPage at the
 * moment it runs.
 */
package com.veldania.flymall.activity;

/**
 * Asks for the next page of questions.
 */
final class LoadMoreConsultTask implements Runnable {
	final ProductActivity activity;

	LoadMoreConsultTask(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadConsultPage(activity.consultPage);
	}
}
