/*
 * Runnable that sends the checkout activity's scroll view to its top using fullScroll with
 * FOCUS_UP.
 */
package com.veldania.flymall.activity;

import android.view.View;

final class ScrollToTopTask implements Runnable {
    final CheckActivity activity;

    ScrollToTopTask(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
