/*
 * Sorts the product list by "startTime desc" through SalesTabListener.sort, which also checks the
 * time tab and reloads the list from the first page.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Time tab of the product list: newest first.
 */
final class TimeTabListener implements View.OnClickListener {
	final BetaProductListActivity activity;

	TimeTabListener(BetaProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SalesTabListener.sort(activity, "startTime desc");
	}
}
