/*
 * Turns the cart's current rows into an array of their ids as strings and starts checkout with it.
 */
package com.veldania.flymall.activity;

import android.content.Intent;
import android.view.View;

/**
 * The cart's checkout button: opens CheckActivity with the ids of the cart rows as "cart_ids".
 */
final class CheckoutClickListener implements View.OnClickListener {
	final CartActivity activity;

	CheckoutClickListener(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// An empty cart gives a zero-length array, and checkout still opens.
		String[] ids = new String[activity.cartItems.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = String.valueOf(activity.cartItems.get(i).getId());
		}
		Intent intent = new Intent(activity, CheckActivity.class);
		intent.putExtra("cart_ids", ids);
		activity.startActivity(intent);
	}
}
