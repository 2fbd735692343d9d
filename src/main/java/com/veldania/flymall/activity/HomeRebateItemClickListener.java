/*
 * Opens the detail screen of a tapped rebate product. The id comes from the RebateViewHolder
 * stored as the cell's tag, so every rebate cell view must carry that holder.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veldania.flymall.adapter.RebateViewHolder;
import com.veldania.flymall.common.ToastUtil;

/**
 * A rebate product opens that product. The cell's holder keeps the product it shows.
 */
final class HomeRebateItemClickListener implements AdapterView.OnItemClickListener {
	final HomeView home;

	HomeRebateItemClickListener(HomeView home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ToastUtil.showProductDetail(home.activity, ((RebateViewHolder) view.getTag()).product.getGd_id());
	}
}
