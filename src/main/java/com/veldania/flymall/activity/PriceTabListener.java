/*
 * Toggles the price order. When the list is sorted "mobilePrice asc", a tap switches to desc, and
 * from any other order, including sales or time, it starts with asc.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Price tab of the product list: cheapest first, and by turns dearest first.
 */
final class PriceTabListener implements View.OnClickListener {
	final BetaProductListActivity activity;

	PriceTabListener(BetaProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SalesTabListener.sort(activity,
				"mobilePrice asc".equals(activity.sortOrder) ? "mobilePrice desc" : "mobilePrice asc");
	}
}
