/*
 * Shows the search layout under the search title and wires its button to SearchClickListener,
 * which reads the keyword box on each tap, so no keyword is held here.
 */
package com.veldania.flymall.activity;

import android.os.Bundle;

import com.veldania.flymall1004289.R;

/**
 * A keyword box and a button that opens the product list for the keyword.
 */
public class SearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		showTitleAndViews(R.string.search_title);
		findViewById(R.id.search_btn).setOnClickListener(new SearchClickListener(this));
	}
}
