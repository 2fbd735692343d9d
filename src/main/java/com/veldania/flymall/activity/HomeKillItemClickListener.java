/*
 * Opens the detail screen of a tapped kill goods item. Unlike the hot and rebate grids, it takes
 * the product from the adapter item itself, which must be an ActGoods.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.model.ActGoods;

/**
 * A kill goods item opens that product.
 */
final class HomeKillItemClickListener implements AdapterView.OnItemClickListener {
	final HomeView home;

	HomeKillItemClickListener(HomeView home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ToastUtil.showProductDetail(home.activity, ((ActGoods) parent.getItemAtPosition(position)).getGd_id());
	}
}
