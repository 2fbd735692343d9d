/*
 * Dialog button that only dismisses the dialog; the product screen passed to the constructor is
 * not kept.
 */
package com.veldania.flymall.activity;

import android.content.DialogInterface;

/**
 * "Continue shopping" of the added-to-cart dialog: the product stays shown.
 */
final class ContinueShoppingClickListener implements DialogInterface.OnClickListener {
	ContinueShoppingClickListener(ProductActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
