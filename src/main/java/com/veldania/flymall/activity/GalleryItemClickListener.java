/*
 * Turns a tapped gallery position into a full-size image dialog. The adapter item at the position
 * must be a String path, and showImage is static so the beta screen's listener can share it.
 */
package com.veldania.flymall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.veldania.flymall.manager.DataManager;

/**
 * A tapped gallery image of the product screen is shown large in a dialog.
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final ProductActivity activity;

	GalleryItemClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showImage(activity, (String) parent.getItemAtPosition(position));
	}

	/** Shows the image at path in a dialog of its own; Back or a touch outside closes it. */
	static void showImage(Activity activity, String path) {
		ImageView image = new ImageView(activity);
		// A new DataManager is made for each tap and fills the ImageView from the path. That view
		// becomes the whole content of the dialog.
		new DataManager(activity.getResources()).loadImage(path, image);
		Dialog dialog = new Dialog(activity);
		// The no-title feature must be requested before setContentView, because Android throws an
		// AndroidRuntimeException once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(image);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
