package com.veldania.flymall.activity;

import android.content.DialogInterface;

/**
 * Dialog button that closes the checkout screen; which button was pressed is ignored.
 */
final class DialogFinishListener implements DialogInterface.OnClickListener {
    final CheckActivity activity;

    DialogFinishListener(CheckActivity checkactivity) {
        this.activity = checkactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
