/*
 * Header back button of the beta product screen; backOrFinish on that screen chooses between
 * leaving a sub-page and closing.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Header back button: inside a sub-page it returns to base info, on base info it closes.
 */
final class BackClickListener implements View.OnClickListener {
	final BetaProductActivity activity;

	BackClickListener(BetaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.backOrFinish();
	}
}
