/*
 * Opens AddressListActivity for row 0 of the more list and AboutActivity for any other row, so the
 * rows MainActivity builds must keep that order.
 */
package com.veldania.flymall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of the "more" tab: 0 the addresses, 1 about the shop.
 */
final class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	MoreItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity, position == 0 ? AddressListActivity.class : AboutActivity.class));
	}
}
