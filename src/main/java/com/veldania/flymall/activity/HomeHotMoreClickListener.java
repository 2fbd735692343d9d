/*
 * Handles the hot products' more link by passing -1 and an empty keyword to
 * ToastUtil.showProductList, the same call that the new products' more link makes.
 */
package com.veldania.flymall.activity;

import android.view.View;

import com.veldania.flymall.common.ToastUtil;

/**
 * "More" link of the hot products: the product list with an empty keyword.
 */
final class HomeHotMoreClickListener implements View.OnClickListener {
	final HomeView home;

	HomeHotMoreClickListener(HomeView home) {
		this.home = home;
	}

	@Override
	public void onClick(View view) {
		ToastUtil.showProductList(home.activity, -1, "");
	}
}
