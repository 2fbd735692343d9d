/*
 * Passes the product screen's header back button to ProductActivity.goBack, so the back logic
 * stays with the activity's own section state.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Header back button: inside a section it returns to base info, on base info it closes.
 */
final class ProductBackClickListener implements View.OnClickListener {
	final ProductActivity activity;

	ProductBackClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.goBack();
	}
}
