package com.veldania.flymall.activity;

final class ScrollToTopTask implements Runnable {
    final CheckActivity activity;

    ScrollToTopTask(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 33 is View.FOCUS_UP, so this scrolls to the very top.
        activity.scrollView.fullScroll(33);
    }
}
