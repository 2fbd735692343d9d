/*
 * Marks the reviews button as the selected section, then shows the reviews.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Opens the reviews section.
 */
final class DiscussButtonClickListener implements View.OnClickListener {
	final ProductActivity activity;

	DiscussButtonClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.selectSection(activity.discussButton);
		activity.showDiscuss();
	}
}
