/*
 * Runs on the main looper, so a load on any thread can post message 0 to close the product
 * screen's loading dialog on the UI thread.
 */
package com.veldania.flymall.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0 dismisses the product screen's loading dialog.
 */
final class ProductHandler extends Handler {
	final ProductActivity activity;

	ProductHandler(ProductActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Other message codes are ignored, and a message that arrives before the dialog exists
		// does nothing.
		if (msg.what == 0 && activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}
