/*
 * Click handler for the address list's add button; it hands the list to
 * AddressListActivity.addAddress.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * The header's add button: opens the empty address form.
 */
final class AddButtonListener implements View.OnClickListener {
	final AddressListActivity activity;

	AddButtonListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AddressListActivity.addAddress(activity);
	}
}
