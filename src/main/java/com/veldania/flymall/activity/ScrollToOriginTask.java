/*
 * Runnable that jumps the checkout activity's scroll view straight to its top-left corner.
 */
package com.veldania.flymall.activity;

final class ScrollToOriginTask implements Runnable {
    final CheckActivity activity;

    ScrollToOriginTask(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
