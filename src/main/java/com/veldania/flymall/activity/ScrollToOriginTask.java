package com.veldania.flymall.activity;

final class ScrollToOriginTask implements Runnable {
    final CheckActivity activity;

    ScrollToOriginTask(CheckActivity checkactivity) {
        this.activity = checkactivity;
    }

    @Override
    public final void run() {
        // Jumps to the top-left at once, with no animation or focus change.
        activity.scrollView.scrollTo(0, 0);
    }
}
