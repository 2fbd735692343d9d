/*
 * Closes the beta product list screen, so Back in the header returns to whatever screen started
 * it.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Header back button of the product list.
 */
final class ListBackListener implements View.OnClickListener {
	final BetaProductListActivity activity;

	ListBackListener(BetaProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
