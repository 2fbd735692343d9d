/*
 * Handles taps on the address list in one of two modes chosen by the activity's listType. The
 * tapped address and its id are stored on the activity because the later dialog callback, which
 * this same object receives, gets only the chosen option's index.
 */
package com.veldania.flymall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldania.flymall.model.Address;

/**
 * An address row tapped: with list type 1 (chosen for checkout) the address goes back to the
 * caller; otherwise a dialog offers edit, delete and set default for it.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
	final AddressListActivity activity;

	ItemClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedAddress = (Address) parent.getItemAtPosition(position);
		activity.selectedId = activity.selectedAddress.getId();
		// In choose mode the caller receives RESULT_OK with the address under the "address" extra,
		// and the list screen closes at once.
		if (activity.listType == 1) {
			Intent intent = new Intent();
			intent.putExtra("address", activity.selectedAddress);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			// The option order must stay in step with onClick below, which maps 0 to edit, 1 to
			// delete and any other index to set default.
			new AlertDialog.Builder(activity).setItems(new String[] { "编辑", "删除", "设为默认" }, this).show();
		}
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			AddressListActivity.editAddress(activity, activity.selectedAddress);
		} else if (which == 1) {
			AddressListActivity.deleteAddress(activity, activity.selectedId);
		} else {
			AddressListActivity.setDefaultAddress(activity, activity.selectedId);
		}
		// Dismissing after the action closes the options dialog whichever of the three choices was
		// made.
		dialog.dismiss();
	}
}
