/*
 * Item-click handler for the product screen's question list that compares the tapped view with the
 * screen's footer view by identity.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the question list's load-more footer loads the next page; rows themselves do nothing.
 */
final class ConsultItemClickListener implements AdapterView.OnItemClickListener {
	final ProductActivity activity;

	ConsultItemClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the exact footer object matches; a tap on any other row falls through.
		if (view == activity.loadMoreFooter) {
			activity.loadMoreConsult();
		}
	}
}
