/*
 * The bitmap cache is static and shared by every instance, and no entry is ever removed from it.
 * Instances differ only in their default image. loadImage shows a cached bitmap at once; otherwise
 * it shows the default, fetches on a new thread and posts the result back to the main thread. The
 * view's tag holds the path it is waiting for, so a view that has been given another path in the
 * meantime ignores an older answer.
 */
package com.veldania.flymall.manager;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.veldania.flymall.AppContext;
import com.veldania.flymall1004289.R;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from IMAGE_DOMAIN on a background thread and keeps them in memory. An image view
 * shows the default image until its own has arrived.
 */
public final class DataManager {
	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Null with the no-argument constructor until setDefaultImage is called, so a cache miss then
	 * clears the view.
	 */
	private Bitmap defaultImage;

	public DataManager() {
	}

	public DataManager(Resources resources) {
		defaultImage = getDefaultImage(resources);
	}

	public static Bitmap getDefaultImage(Resources resources) {
		return BitmapFactory.decodeResource(resources, R.drawable.image_default);
	}

	public void setDefaultImage(Bitmap bitmap) {
		defaultImage = bitmap;
	}

	public void loadImage(final String url, final ImageView imageView) {
		synchronized (cache) {
			if (cache.containsKey(url)) {
				imageView.setImageBitmap(cache.get(url));
				return;
			}
		}
		imageView.setImageBitmap(defaultImage);
		imageView.setTag(url);
		// Read on the calling thread. The path is appended to IMAGE_DOMAIN as is, so "/a.jpg"
		// becomes the domain followed by "/a.jpg".
		final String domain = AppContext.getInstance().getString(R.string.IMAGE_DOMAIN);
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(domain + url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					synchronized (cache) {
						// Cached before it is shown, so later requests for the same path skip the
						// download.
						cache.put(url, bitmap);
					}
					handler.post(new Runnable() {
						public void run() {
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					// The default image stays.
				}
			}
		}.start();
	}
}
