/*
 * Opens the detail screen of a tapped new product, taking the id from the ProductListViewHolder
 * stored as the row's tag.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veldania.flymall.adapter.ProductListViewHolder;
import com.veldania.flymall.common.ToastUtil;

/**
 * A new product's row opens that product; the list's header and footer rows do nothing.
 */
final class HomeNewItemClickListener implements AdapterView.OnItemClickListener {
	final HomeView home;

	HomeNewItemClickListener(HomeView home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header and footer rows carry no such holder, and instanceof is false for a null tag, so
		// taps on those rows pass through without effect.
		if (view.getTag() instanceof ProductListViewHolder) {
			ToastUtil.showProductDetail(home.activity, ((ProductListViewHolder) view.getTag()).product.getGd_id());
		}
	}
}
