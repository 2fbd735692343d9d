package com.veldania.flymall.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of the app's open activities.
 */
public final class AppManager {
	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activities = new Stack<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.push(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
