/*
 * Copies the invoice dialog's form into the checkout order and into the invoice row. Any radio
 * choice other than the company button gives 个人.
 */
package com.veldania.flymall.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.veldania.flymall1004289.R;

/**
 * The invoice dialog's OK button: the order asks for an invoice of the chosen type (个人 or 单位)
 * with the title typed in, and the invoice row shows them.
 */
final class InvoiceSaveListener implements DialogInterface.OnClickListener {
	final CheckActivity activity;
	final View form;

	InvoiceSaveListener(CheckActivity activity, View form) {
		this.activity = activity;
		this.form = form;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String type = ((RadioGroup) form.findViewById(R.id.check_invoice_type)).getCheckedRadioButtonId()
				== R.id.check_invoice_company ? "单位" : "个人";
		// The title is trimmed, and it is stored even when it ends up empty.
		String title = ((EditText) form.findViewById(R.id.check_invoice_title)).getText().toString().trim();
		activity.order.setHasinv("1");
		activity.order.setInvt(type);
		activity.order.setInvc(title);
		// For example, with the company button checked and " Foo " typed as the title, the row
		// shows 单位：Foo with a full-width colon.
		activity.invoiceView.setText(type + "：" + title);
		activity.invoiceView.setVisibility(View.VISIBLE);
		// The filled invoice row takes the place of the no-invoice row.
		activity.noInvoiceView.setVisibility(View.GONE);
	}
}
