/*
 * Endless paging for the beta product list, using the list view's tag as a state flag. Tag 1 lets
 * an idle stop at the bottom load the next page, and tag 2 keeps further idle events from starting
 * a second load while that page is on its way.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AbsListView;

import com.veldania.flymall1004289.R;

/**
 * Stopping the product list with its footer in view loads the next page while more are to come
 * (tag 1); tag 2 marks that page as loading.
 */
final class ScrollListener implements AbsListView.OnScrollListener {
	final BetaProductListActivity activity;

	ScrollListener(BetaProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Integer.valueOf(1).equals is used because the tag is an Object, and it is false both for
		// a null tag and for 2.
		if (scrollState == SCROLL_STATE_IDLE && Integer.valueOf(1).equals(activity.listView.getTag())
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.listView.setTag(2);
			activity.footerText.setText(R.string.loading);
			activity.footerProgress.setVisibility(View.VISIBLE);
			// The page number comes from the rows loaded so far. For example, if
			// NUM_PRODUCT_PER_LOAD were 10 with 20 rows loaded, page 20 / 10 + 1 = 3 would be
			// requested.
			activity.loadPage(activity.loadedCount / BetaProductListActivity.NUM_PRODUCT_PER_LOAD + 1);
		}
	}
}
