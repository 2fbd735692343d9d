/*
 * Starts the product list for the typed keyword through ToastUtil.showProductList, passing -1
 * exactly as the home screen's more links do.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.EditText;

import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall1004289.R;

/**
 * Opens the product list for the keyword typed in the search screen.
 */
final class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The keyword is trimmed, so blank input becomes an empty string, the same value the home
		// more links pass.
		String keyword = ((EditText) activity.findViewById(R.id.search_key)).getText().toString().trim();
		ToastUtil.showProductList(activity, -1, keyword);
	}
}
