/*
 * Marks the description button as selected, then shows the description for the screen's current
 * productId.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Opens the description section.
 */
final class DescButtonClickListener implements View.OnClickListener {
	final ProductActivity activity;

	DescButtonClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.selectSection(activity.descButton);
		activity.showDesc(activity.productId);
	}
}
