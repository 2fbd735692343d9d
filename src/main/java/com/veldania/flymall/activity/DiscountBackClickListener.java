/*
 * Sends the header back button through onBackPressed, so the discount screen's back-key handling
 * also runs for it.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Header back button of the discount list; closes it like the Back key.
 */
final class DiscountBackClickListener implements View.OnClickListener {
	final ProductDiscountActivity activity;

	DiscountBackClickListener(ProductDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
