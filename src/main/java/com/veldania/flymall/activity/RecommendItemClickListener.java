/*
 * One listener type serves both product screens. The constructor used sets exactly one activity
 * field and leaves the other null, and each tap dispatches on whichever field is non-null.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veldania.flymall.model.Product;

/**
 * A recommended product tapped on either product screen is shown on that screen.
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final ProductActivity productActivity;
	final BetaProductActivity betaActivity;

	RecommendItemClickListener(ProductActivity productActivity) {
		this.productActivity = productActivity;
		this.betaActivity = null;
	}

	RecommendItemClickListener(BetaProductActivity betaActivity) {
		this.productActivity = null;
		this.betaActivity = betaActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The recommend adapter must hold Product items. The product screen switches in place
		// through showProduct, and the beta screen through loadProduct, both given the product's
		// gd_id.
		Product product = (Product) parent.getItemAtPosition(position);
		if (productActivity != null) {
			productActivity.showProduct(product.getGd_id());
		} else {
			betaActivity.loadProduct(product.getGd_id());
		}
	}
}
