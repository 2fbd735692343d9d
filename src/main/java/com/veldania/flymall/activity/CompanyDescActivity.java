/*
 * Shows the text from the "desc" extra under the description title, with the header back button
 * wired to CompanyDescBackClickListener; a missing extra leaves the text empty.
 */
package com.veldania.flymall.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.veldania.flymall1004289.R;

/**
 * The shop's description, passed as "desc".
 */
public class CompanyDescActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_desc);
		showTitleAndViews(R.string.about_desc, R.id.head_back_btn);
		findViewById(R.id.head_back_btn).setOnClickListener(new CompanyDescBackClickListener(this));
		((TextView) findViewById(R.id.company_desc)).setText(getIntent().getStringExtra("desc"));
	}
}
