/*
 * Dialog button handler for the beta product screen that ignores which button was pressed and
 * starts the cart screen on top, leaving the beta screen on the back stack.
 */
package com.veldania.flymall.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Go to cart" of the added-to-cart dialog.
 */
final class GoToCartListener implements DialogInterface.OnClickListener {
	final BetaProductActivity activity;

	GoToCartListener(BetaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, CartActivity.class));
	}
}
