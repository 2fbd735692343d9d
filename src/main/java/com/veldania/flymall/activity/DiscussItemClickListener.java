/*
 * Item-click handler for the product screen's review list that compares the tapped view with the
 * screen's footer view by identity.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the review list's load-more footer loads the next page; rows themselves do nothing.
 */
final class DiscussItemClickListener implements AdapterView.OnItemClickListener {
	final ProductActivity activity;

	DiscussItemClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the exact footer object matches; a tap on any other row falls through.
		if (view == activity.loadMoreFooter) {
			activity.loadMoreDiscuss();
		}
	}
}
