/*
 * Builds the launcher screen from parallel panels and tabs arrays indexed by tab number, giving
 * each tab a MainTabClickListener that carries its index. The home view is built first and starts
 * its loading dialog, then the category panel is built, and finally tab 0 is selected.
 * showProgress and hideProgress share one ProgressDialog, which is created on first use.
 */
package com.veldania.flymall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.flymall.adapter.StringListAdapter;
import com.veldania.flymall1004289.R;

import java.util.Arrays;

/**
 * The launcher: the home, category and more panels under the shared header, and a tab bar that
 * switches between them or opens the cart.
 */
public class MainActivity extends BaseActivity {
	HomeView homeView;
	CategoryPanel categoryPanel;
	private View[] panels;
	private View[] tabs;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Slot 2 is null because the cart tab opens a screen instead of a panel, and selectTab
		// skips null slots.
		panels = new View[] { findViewById(R.id.main_home), findViewById(R.id.category_listView), null,
				findViewById(R.id.main_more_list) };
		tabs = new View[] { findViewById(R.id.tab_home), findViewById(R.id.tab_category),
				findViewById(R.id.tab_cart), findViewById(R.id.tab_more) };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(new MainTabClickListener(this, i));
		}
		ListView moreList = (ListView) findViewById(R.id.main_more_list);
		// The row order here must match MoreItemClickListener, where position 0 opens the
		// addresses and any other row opens about.
		moreList.setAdapter(new StringListAdapter(this,
				Arrays.asList(getString(R.string.more_address), getString(R.string.more_about))));
		moreList.setOnItemClickListener(new MoreItemClickListener(this));

		homeView = new HomeView(this).init();
		homeView.loadingDialog.showProgress();
		categoryPanel = new CategoryPanel(this).initViews();
		selectTab(0);
	}

	/** Shows the panel of tab 0, 1 or 3; tab 2 opens the cart. */
	void selectTab(int tab) {
		// The early return leaves the current tab marked and its panel shown while the cart opens
		// on top.
		if (tab == 2) {
			startActivity(new Intent(this, CartActivity.class));
			return;
		}
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == tab);
			if (panels[i] != null) {
				panels[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
			}
		}
		// The search box and the category back button are hidden on every switch, before the
		// chosen panel's show call runs.
		findViewById(R.id.main_head_search).setVisibility(View.GONE);
		findViewById(R.id.head_cate_back_btn).setVisibility(View.GONE);
		if (tab == 0) {
			homeView.show();
		} else if (tab == 1) {
			categoryPanel.show();
		} else {
			((TextView) findViewById(R.id.main_head_title)).setText(R.string.main_navigation_more);
		}
	}

	public void showProgress() {
		if (progressDialog == null) {
			// The dialog is indeterminate and cancelable, and later calls show the same dialog
			// again instead of making a new one.
			progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, true);
		} else {
			progressDialog.show();
		}
	}

	public void hideProgress() {
		// This does nothing when showProgress was never called.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
