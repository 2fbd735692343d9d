/*
 * Keeps the home banner looping, with pages 0 and bannerCount + 1 acting as repeats at the two
 * ends. Each selected page moves the dot indicator through the adapter's imageIndex.
 */
package com.veldania.flymall.activity;

import android.support.v4.view.ViewPager;

/**
 * Moves the highlighted dot with the banner, and jumps from a repeated end page to the page that
 * shows the same image.
 */
final class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
	final HomeView home;

	HomeBannerPageListener(HomeView home) {
		this.home = home;
	}

	@Override
	public void onPageSelected(int position) {
		home.switchPoint(home.bannerAdapter.imageIndex(position));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The jump waits for idle so the slide onto a repeat page can finish. For example, with 3
		// images, settling on page 4 jumps to page 1, and settling on page 0 jumps to page 3.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			int position = home.bannerPager.getCurrentItem();
			if (position == 0) {
				home.bannerPager.setCurrentItem(home.bannerCount, false);
			} else if (position == home.bannerCount + 1) {
				home.bannerPager.setCurrentItem(1, false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}
}
