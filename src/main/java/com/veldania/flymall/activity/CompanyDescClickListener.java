/*
 * Starts CompanyDescActivity with the about screen's description, read at tap time, so it is null
 * if tapped before getShopInfoSuccess has run.
 */
package com.veldania.flymall.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the shop's description.
 */
final class CompanyDescClickListener implements View.OnClickListener {
	final AboutActivity activity;

	CompanyDescClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, CompanyDescActivity.class);
		intent.putExtra("desc", activity.description);
		activity.startActivity(intent);
	}
}
