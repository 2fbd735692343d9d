/*
 * Binds one fixed tab index, equal to the tab's place in MainActivity's tabs array, to
 * MainActivity.selectTab.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * One tab of the main screen's tab bar.
 */
final class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;
	final int tab;

	MainTabClickListener(MainActivity activity, int tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public void onClick(View view) {
		activity.selectTab(tab);
	}
}
