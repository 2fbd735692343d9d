/*
 * Marks the questions button as the selected section on the product screen, then shows that
 * section.
 */
package com.veldania.flymall.activity;

import android.view.View;

/**
 * Opens the questions section.
 */
final class ConsultButtonClickListener implements View.OnClickListener {
	final ProductActivity activity;

	ConsultButtonClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.selectSection(activity.consultButton);
		activity.showConsult();
	}
}
