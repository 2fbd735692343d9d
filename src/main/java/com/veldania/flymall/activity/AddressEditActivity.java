/*
 * Edits one Address object that the save listener later reads from the activity's fields. With an
 * "address" extra the form starts with its name, phone and address text; without one a blank
 * Address is made. A successful save shows a toast and closes the form, while an error only shows
 * the message and leaves the form open for another try.
 */
package com.veldania.flymall.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.veldania.flymall.api.DataCallback;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.model.Address;
import com.veldania.flymall1004289.R;

/**
 * The address form: empty for a new address, filled with the "address" extra to edit that one.
 * Saving sends it to the server and closes the form.
 */
public class AddressEditActivity extends BaseActivity implements DataCallback {
	Address address;
	EditText nameText;
	EditText phoneText;
	EditText addressText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_edit);
		showTitleAndViews(R.string.address_edit_title);
		nameText = (EditText) findViewById(R.id.address_edit_name);
		phoneText = (EditText) findViewById(R.id.address_edit_phone);
		addressText = (EditText) findViewById(R.id.address_edit_address);
		// Null when the form is opened for a new address.
		address = (Address) getIntent().getSerializableExtra("address");
		if (address == null) {
			// A blank object, so the save listener always has an address to fill.
			address = new Address();
		} else {
			nameText.setText(address.getName());
			phoneText.setText(address.getPhone());
			addressText.setText(address.getAddress());
		}
		findViewById(R.id.address_edit_save).setOnClickListener(new AddressSaveClickListener(this));
	}

	public void saveAddressSuccess(String id) {
		ToastUtil.showToast(this, "保存成功");
		finish();
	}

	@Override
	public void onError(String msg) {
		ToastUtil.showToast(this, msg);
	}
}
