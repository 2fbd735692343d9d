/*
 * Serves the add-to-cart button on either product screen: the constructor used sets one field and
 * leaves the other null.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Add-to-cart button of both product screens.
 */
final class AddCartClickListener implements View.OnClickListener {
	final ProductActivity productActivity;
	final BetaProductActivity betaActivity;

	AddCartClickListener(ProductActivity productActivity) {
		this.productActivity = productActivity;
		this.betaActivity = null;
	}

	AddCartClickListener(BetaProductActivity betaActivity) {
		this.productActivity = null;
		this.betaActivity = betaActivity;
	}

	@Override
	public final void onClick(View view) {
		// The non-null field picks the screen; each screen has its own method for choosing stock
		// attributes or adding to the cart.
		if (productActivity != null) {
			productActivity.showStockAttrOrAddToCart();
		} else {
			betaActivity.selectStockAttrOrAddToCart();
		}
	}
}
