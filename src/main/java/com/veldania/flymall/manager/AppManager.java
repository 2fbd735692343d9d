/*
 * One shared instance, created when the class loads and returned by getInstance, is told of each
 * activity as it opens and closes.
 */
package com.veldania.flymall.manager;

import android.app.Activity;

/**
 * Told of each activity that opens and closes.
 */
public final class AppManager {
	private static final AppManager instance = new AppManager();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
	}

	public void removeActivity(Activity activity) {
	}
}
