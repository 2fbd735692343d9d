/*
 * Sales tab handler that also holds the shared sort routine the price and time tabs call.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Sales tab of the product list: best sellers first.
 */
final class SalesTabListener implements View.OnClickListener {
	final BetaProductListActivity activity;

	SalesTabListener(BetaProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		sort(activity, "sellNum desc");
	}

	/** Marks the tab of order and loads the list again from its first page in that order. */
	static void sort(BetaProductListActivity activity, String order) {
		// sortOrder is set first and the check marks follow from it, so both price orders leave
		// both tabs unchecked. Paging is reset before loadInitial so the reload starts from the
		// first page.
		activity.sortOrder = order;
		activity.salesTab.setChecked("sellNum desc".equals(order));
		activity.timeTab.setChecked("startTime desc".equals(order));
		activity.showSortState(order);
		activity.resetPaging();
		activity.loadInitial();
	}
}
