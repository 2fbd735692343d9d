/*
 * Click handler that finishes the checkout activity on any click of the view it is set on.
 */
package com.veldania.flymall.activity;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
    final CheckActivity activity;

    FinishActivityClickListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
