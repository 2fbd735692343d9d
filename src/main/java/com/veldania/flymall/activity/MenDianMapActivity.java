/*
 * Reads a Store from the launching intent and fills the mendian_map layout's name and address
 * views, under the about-store title.
 */
package com.veldania.flymall.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.veldania.flymall.model.Store;
import com.veldania.flymall1004289.R;

/**
 * The store passed as "mendian". A map SDK is not part of the app and is not rebuilt: the screen
 * shows the store's name and address as text.
 */
public class MenDianMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mendian_map);
		showTitleAndViews(R.string.about_store);
		// The intent must carry a Store under "mendian", because a missing extra gives null and
		// the lines below would throw a NullPointerException.
		Store store = (Store) getIntent().getSerializableExtra("mendian");
		((TextView) findViewById(R.id.mendian_name)).setText(store.getName());
		((TextView) findViewById(R.id.mendian_address)).setText(store.getAddress());
	}
}
