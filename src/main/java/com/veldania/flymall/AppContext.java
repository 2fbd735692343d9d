/*
 * Keeps the single Application object in a static field so code without a Context can reach it,
 * reports whether a network is up, and supplies the shop user's id from an integer resource.
 */
package com.veldania.flymall;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veldania.flymall1004289.R;

/**
 * The application. Sign-in is not part of the app: the user's id is the user_id setting.
 */
public class AppContext extends Application {
	/** 1 keeps the visited category levels, so the category tab can go back. */
	public static final int CACHE_DATA = 1;

	private static AppContext instance;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity starts, so activities can call getInstance; before this line it
		// returns null.
		instance = this;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the manager gives null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * The shop user's id. It overrides Context's own user id, which is why the setting keeps the
	 * device's first user, 0.
	 */
	@Override
	public int getUserId() {
		return getResources().getInteger(R.integer.user_id);
	}
}
