/*
 * Handles taps in the beta product screen's gallery by reading the tapped position's adapter item,
 * which must be a String path, and passing it to GalleryItemClickListener.showImage.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped gallery image of the beta product screen is shown large in a dialog.
 */
final class GalleryClickListener implements AdapterView.OnItemClickListener {
	final BetaProductActivity activity;

	GalleryClickListener(BetaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GalleryItemClickListener.showImage(activity, (String) parent.getItemAtPosition(position));
	}
}
