/*
 * Marks the recommend button as the selected tab on the beta product screen, passing the button
 * view itself, then shows the recommendations.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Opens the same-category recommendations.
 */
final class RecommendButtonListener implements View.OnClickListener {
	final BetaProductActivity activity;

	RecommendButtonListener(BetaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.selectTab(activity.recommendButton);
		activity.showRecommend();
	}
}
