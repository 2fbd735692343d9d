/*
 * Dispatches taps on the checkout form by view id. The address row waits for a result with request
 * code 1 that comes back through CheckActivity.onActivityResult. Every other row shows a plain
 * item dialog built at tap time from the activity's current lists.
 */
package com.veldania.flymall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.veldania.flymall1004289.R;

/**
 * The checkout rows: the address row opens the address list to choose from (type 1); the coupon,
 * invoice, pay and delivery rows open the dialogs whose listeners fill the order.
 */
final class CheckRowClickListener implements View.OnClickListener {
	final CheckActivity activity;

	CheckRowClickListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.check_address:
			Intent intent = new Intent(activity, AddressListActivity.class);
			intent.putExtra("type", 1);
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.check_coupon_layout:
			// The listener gets the coupon list as it is now, which is the empty starting list
			// before the check info arrives.
			show(new String[] { "无", "使用优惠券" }, new CouponChoiceListener(activity, activity.coupons));
			break;
		case R.id.check_invoice_layout:
			show(new String[] { "不开发票", "开发票" }, new InvoiceChoiceListener(activity));
			break;
		case R.id.check_pay_layout:
			// Labels are built at tap time so they follow payMethods after the reply; dialog
			// position i matches payMethods index i.
			String[] names = new String[activity.payMethods.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = CheckActivity.platformName(activity, activity.payMethods.get(i).getPlatform());
			}
			show(names, new PayMethodSelectListener(activity, activity.payMethods));
			break;
		// Reached by check_payment_layout, the only other view wired to this listener; fixedOption
		// is never offered here.
		default:
			String[] options = new String[activity.paymentOptions.size()];
			for (int i = 0; i < options.length; i++) {
				options[i] = activity.paymentOptions.get(i).getName();
			}
			show(options, new PaymentOptionSelectListener(activity));
		}
	}

	private void show(String[] items, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setItems(items, listener).show();
	}
}
