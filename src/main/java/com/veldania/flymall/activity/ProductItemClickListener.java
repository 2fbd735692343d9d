/*
 * Opens the detail screen for a tapped row of the beta product list. It finds the product through
 * the row's product_title view and its tag, not through the position argument.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.model.Product;
import com.veldania.flymall1004289.R;

/**
 * A product row of the list opens that product; the footer row has no title and does nothing.
 */
final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final BetaProductListActivity activity;

	ProductItemClickListener(BetaProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ProductAdapter keeps each row's product as its title's tag.
		View title = view.findViewById(R.id.product_title);
		// Only rows that contain a product_title view lead to a product.
		if (title != null) {
			ToastUtil.showProductDetail(activity, ((Product) title.getTag()).getGd_id());
		}
	}
}
