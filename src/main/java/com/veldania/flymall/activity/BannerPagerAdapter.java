/*
 * Feeds the home banner's ViewPager with one ImageView per page, loading each picture through the
 * home view's data manager. Pages map to images through imageIndex. setImages swaps the whole
 * list, and because getItemPosition always answers POSITION_NONE, every existing page is rebuilt.
 */
package com.veldania.flymall.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldania.flymall.model.LoopImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner pages. Page 0 repeats the last image and the page after the last image repeats the
 * first, so page 1 shows image 0 and the banner can turn round (see HomeBannerPageListener).
 */
final class BannerPagerAdapter extends PagerAdapter {
	final HomeView home;
	private List<LoopImage> images = new ArrayList<LoopImage>();

	BannerPagerAdapter(HomeView home) {
		this.home = home;
	}

	void setImages(List<LoopImage> images) {
		this.images = images;
		notifyDataSetChanged();
	}

	/** The image index that page position shows. */
	int imageIndex(int position) {
		// Adding the size before the modulo keeps page 0 non-negative: with 3 images, page 0 gives
		// (0-1+3)%3 = 2, page 1 gives 0, and page 4 gives (4-1+3)%3 = 0. It is not reached for an
		// empty list, since getCount is 0 then.
		return (position - 1 + images.size()) % images.size();
	}

	@Override
	public int getCount() {
		return images.isEmpty() ? 0 : images.size() + 2;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(home.activity);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		home.dataManager.loadImage(images.get(imageIndex(position)).getImg(), view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// New images replace every page.
		return POSITION_NONE;
	}
}
