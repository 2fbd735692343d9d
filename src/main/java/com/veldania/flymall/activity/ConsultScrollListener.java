/*
 * Tracks scrolling of the question list on the product screen and writes into its consultPosition
 * and consultOffset fields.
 */
package com.veldania.flymall.activity;

import android.widget.AbsListView;

/**
 * Keeps the question list's last visible row and visible row count, so the next page keeps the rows in
 * place; stopping with the load-more footer in view loads that page.
 */
final class ConsultScrollListener implements AbsListView.OnScrollListener {
	final ProductActivity activity;

	ConsultScrollListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with rows 10 to 14 visible, position is 10 + 5 - 1 = 14 and the offset is 5.
		activity.consultPosition = firstVisibleItem + visibleItemCount - 1;
		activity.consultOffset = visibleItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when scrolling has stopped, a footer is still attached, and the last
		// position, footer included, is on screen.
		if (scrollState == SCROLL_STATE_IDLE && activity.consultList.getFooterViewsCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.loadMoreConsult();
		}
	}
}
