/*
 * Feeds a Gallery widget with bare image views whose pictures come from DataManager by path. One
 * DataManager is made per adapter, so every cell shows that manager's default image until its own
 * picture arrives.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.veldania.flymall.manager.DataManager;

import java.util.List;

/**
 * The product's images, one a cell; an item is the image's path. A product without images has
 * none.
 */
public final class GalleryAdapter extends BaseAdapter {
	private Context context;
	private List<String> images;
	private DataManager imageLoader;

	public GalleryAdapter(Context context, List<String> images) {
		this.context = context;
		this.images = images;
		imageLoader = new DataManager(context.getResources());
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so a product with no images makes the Gallery ask for no
		// cells.
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Cells are plain ImageViews, so a recycled view casts straight back. A new one fills its
		// Gallery cell in both directions.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		imageLoader.loadImage(images.get(position), image);
		return image;
	}
}
