/*
 * Reports the new products list's visible row count and last visible position to HomeView on every
 * scroll. When scrolling stops on the last row, it calls showLoading.
 */
package com.veldania.flymall.activity;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Keeps the list's place for HomeView and asks for the next page of new products when the list
 * comes to rest at its end while the "more" footer is there.
 */
final class HomeScrollListener implements AbsListView.OnScrollListener {
	final HomeView home;

	HomeScrollListener(HomeView home) {
		this.home = home;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// lastPosition - visibleCount + 1 is the first visible row.
		home.visibleCount = visibleItemCount;
		// For example, when rows 5 to 9 are visible, visibleCount is 5 and lastPosition is 5 + 5 -
		// 1 = 9.
		home.lastPosition = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes header and footer rows, so the last position here is the footer
		// itself. Without a footer, nothing more is requested.
		if (scrollState == SCROLL_STATE_IDLE && ((ListView) view).getFooterViewsCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			home.showLoading();
		}
	}
}
