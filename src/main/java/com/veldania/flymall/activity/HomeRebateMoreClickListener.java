/*
 * Starts ProductDiscountActivity from the home screen's activity. Unlike the other more links, it
 * does not go through ToastUtil.showProductList.
 */
package com.veldania.flymall.activity;

import android.content.Intent;
import android.view.View;

/**
 * "More" link of the rebate products: the discount list.
 */
final class HomeRebateMoreClickListener implements View.OnClickListener {
	final HomeView home;

	HomeRebateMoreClickListener(HomeView home) {
		this.home = home;
	}

	@Override
	public void onClick(View view) {
		home.activity.startActivity(new Intent(home.activity, ProductDiscountActivity.class));
	}
}
