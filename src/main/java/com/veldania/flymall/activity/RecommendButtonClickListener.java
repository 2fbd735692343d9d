/*
 * Marks the recommend button as the selected section on the product screen, passing the button
 * view itself, then shows the recommendations.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Opens the same-category recommendations.
 */
final class RecommendButtonClickListener implements View.OnClickListener {
	final ProductActivity activity;

	RecommendButtonClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.selectSection(activity.recommendButton);
		activity.showRecommend();
	}
}
