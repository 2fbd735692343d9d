/*
 * Opens the tapped product by taking the Product at that position from the grid's adapter and
 * passing its gd_id to ToastUtil.showProductDetail.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.model.Product;

/**
 * A cell of the discount grid opens that product.
 */
final class DiscountItemClickListener implements AdapterView.OnItemClickListener {
	final ProductDiscountActivity activity;

	DiscountItemClickListener(ProductDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast expects every grid item to be a Product; any other item type throws
		// ClassCastException.
		ToastUtil.showProductDetail(activity, ((Product) parent.getItemAtPosition(position)).getGd_id());
	}
}
