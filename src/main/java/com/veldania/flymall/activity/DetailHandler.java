/*
 * Bound to the main looper, so a background thread can send message 0 and the dialog is dismissed
 * on the UI thread. Other message codes, and a dialog that is still null, are ignored.
 */
package com.veldania.flymall.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0 dismisses the beta product screen's loading dialog.
 */
final class DetailHandler extends Handler {
	final BetaProductActivity activity;

	DetailHandler(BetaProductActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0 && activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
}
