/*
 * Closes the address list with RESULT_OK and passes back the list's own launch intent as the
 * result data.
 */
package com.veldania.flymall.activity;

import android.app.Activity;
import android.view.View;

/**
 * The header's back button: leaves the address list as the back key does, with RESULT_OK.
 */
final class BackButtonListener implements View.OnClickListener {
	final AddressListActivity activity;

	BackButtonListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
