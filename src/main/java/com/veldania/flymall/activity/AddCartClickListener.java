package com.veldania.flymall.activity;

import android.view.View;

/**
 * Add-to-cart button of both product screens.
 */
final class AddCartClickListener implements View.OnClickListener {
	final ProductActivity productActivity;
	final BetaProductActivity betaActivity;

	AddCartClickListener(ProductActivity productactivity) {
		this.productActivity = productactivity;
		this.betaActivity = null;
	}

	AddCartClickListener(BetaProductActivity betaproductactivity) {
		this.productActivity = null;
		this.betaActivity = betaproductactivity;
	}

	@Override
	public final void onClick(View view) {
		if (productActivity != null) {
			productActivity.showStockAttrOrAddToCart();
		} else {
			betaActivity.selectStockAttrOrAddToCart();
		}
	}
}
