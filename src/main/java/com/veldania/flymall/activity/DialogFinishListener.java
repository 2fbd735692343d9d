/*
 * Dialog button handler that finishes the checkout activity whichever button is pressed, since
 * which is never read.
 */
package com.veldania.flymall.activity;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {
    final CheckActivity activity;

    DialogFinishListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
