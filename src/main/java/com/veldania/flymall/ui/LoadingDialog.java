/*
 * Switches one dialog, which cannot be cancelled, between a spinner state and a failure state with
 * a retry button, calling show() each time. A caller can therefore go from progress to failure and
 * back without creating a new dialog. A retry tap only forwards to the callback and leaves the
 * dialog open, so the callback must call showProgress or dismiss itself.
 */
package com.veldania.flymall.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.veldania.flymall1004289.R;

/**
 * A dialog that shows either a loading spinner or a failure message with a retry button.
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {
	private final View progress;
	private final TextView message;
	private final View retryButton;
	private LoadingCallback retryCallback;

	public LoadingDialog(Context context) {
		super(context);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setContentView(R.layout.loading_dialog);
		progress = findViewById(R.id.loading_progress);
		message = (TextView) findViewById(R.id.loading_message);
		retryButton = findViewById(R.id.loading_retry);
		retryButton.setOnClickListener(this);
	}

	public void setRetryCallback(LoadingCallback callback) {
		retryCallback = callback;
	}

	public void showProgress() {
		progress.setVisibility(View.VISIBLE);
		retryButton.setVisibility(View.GONE);
		message.setText(R.string.loading);
		show();
	}

	public void showFailure() {
		progress.setVisibility(View.GONE);
		retryButton.setVisibility(View.VISIBLE);
		message.setText(R.string.loading_failed);
		show();
	}

	@Override
	public void onClick(View view) {
		if (retryCallback != null) {
			retryCallback.onRetry();
		}
	}
}
