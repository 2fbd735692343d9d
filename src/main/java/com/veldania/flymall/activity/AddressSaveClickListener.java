/*
 * Copies the form's three text fields and the app's user id into the activity's address, then
 * sends it through the activity's presenter.
 */
package com.veldania.flymall.activity;

import android.view.View;

import com.veldania.flymall.AppContext;

/**
 * Puts the form's fields into the address and sends it to the server.
 */
final class AddressSaveClickListener implements View.OnClickListener {
	final AddressEditActivity activity;

	AddressSaveClickListener(AddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The user id comes from AppContext, not from the form, and is written again on every
		// save.
		activity.address.setUser_id(AppContext.getInstance().getUserId());
		activity.address.setName(activity.nameText.getText().toString());
		activity.address.setPhone(activity.phoneText.getText().toString());
		activity.address.setAddress(activity.addressText.getText().toString());
		activity.getPresenter().saveAddress(activity.address);
	}
}
