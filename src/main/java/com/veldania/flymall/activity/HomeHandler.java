/*
 * Auto-turns the home banner on the main looper. Each message advances one animated page and posts
 * the next message 2000 ms later, so a single message starts an endless chain.
 */
package com.veldania.flymall.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Turns the banner one page every 2 s.
 */
final class HomeHandler extends Handler {
	final HomeView home;
	/**
	 * Uptime in milliseconds of the last turn. Any message that arrives within 2000 ms of it is
	 * dropped.
	 */
	private long lastTurn;

	HomeHandler(HomeView home) {
		super(Looper.getMainLooper());
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		// A reload of the banner sends a message of its own; that second round of turns ends here.
		long now = SystemClock.uptimeMillis();
		if (now - lastTurn < 2000) {
			return;
		}
		lastTurn = now;
		int current = home.bannerPager.getCurrentItem();
		if (current > home.bannerCount) {
			// The page after the last image repeats the first; a turn that has not settled yet
			// (HomeBannerPageListener jumps back on settling) goes on from the first page itself.
			home.bannerPager.setCurrentItem(1, false);
			current = 1;
		}
		// For example, with 3 images and page 3 current, this animates to page 4, the repeat of
		// the first image, which HomeBannerPageListener swaps for page 1 once the pager is idle.
		home.bannerPager.setCurrentItem(current + 1);
		sendEmptyMessageDelayed(0, 2000);
	}
}
