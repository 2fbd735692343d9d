/*
 * Adds the tapped stock value to the cart on whichever product screen built this listener. As in
 * RecommendItemClickListener, one activity field is set, the other is null, and the non-null one
 * receives the call.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veldania.flymall.bean.StockValue;

/**
 * The chosen stock value goes into the cart with its own article and price.
 */
final class StockAttrItemClickListener implements AdapterView.OnItemClickListener {
	final ProductActivity productActivity;
	final BetaProductActivity betaActivity;

	StockAttrItemClickListener(ProductActivity productActivity) {
		this.productActivity = productActivity;
		this.betaActivity = null;
	}

	StockAttrItemClickListener(BetaProductActivity betaActivity) {
		this.productActivity = null;
		this.betaActivity = betaActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The stock adapter must hold StockValue items. Each item carries its own article id,
		// value text and price, and all three are passed on unchanged.
		StockValue value = (StockValue) parent.getItemAtPosition(position);
		if (productActivity != null) {
			productActivity.addToCart(value.getArticle_id(), value.getValue(), value.getPrice());
		} else {
			betaActivity.addToCart(value.getArticle_id(), value.getValue(), value.getPrice());
		}
	}
}
