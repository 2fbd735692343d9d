/*
 * On the beta product screen, selects the description tab and shows the description of goodsId.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Opens the description page.
 */
final class DescButtonListener implements View.OnClickListener {
	final BetaProductActivity activity;

	DescButtonListener(BetaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.selectTab(activity.descButton);
		activity.showGoodsDesc(activity.goodsId);
	}
}
