/*
 * Base for activities: it registers each one with AppManager from onCreate to onDestroy and shows
 * a toast when no network is connected. getPresenter lazily builds one AddressPresenter per
 * activity. showTitleAndViews sets the shared header title and reveals views by id.
 */
package com.veldania.flymall.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.api.AddressPresenter;
import com.veldania.flymall.manager.AppManager;
import com.veldania.flymall1004289.R;

public class BaseActivity extends Activity {
	private ProgressDialog progressDialog = null;
	private AddressPresenter presenter;

	/**
	 * 设置标题，并显示指定id的视图
	 */
	public final void showTitleAndViews(int title, int... id) {
		// title is a string resource id. Ids not found in the layout are skipped, and with no ids
		// only the title is set. For example, passing one id that exists sets the title and makes
		// that single view visible.
		String main_title = getString(title);
		if (findViewById(R.id.main_head_title) != null) {
			((TextView) findViewById(R.id.main_head_title)).setText(main_title);
		}
		
		if (id != null && id.length > 0) {
			for (int i = 0; i < id.length; i++) {
				if (findViewById(id[i]) != null) {
					findViewById(id[i]).setVisibility(View.VISIBLE);
				}
			}
		}
	}

	protected final AddressPresenter getPresenter() {
		// Created lazily once per activity, and prepare() runs only on that first call.
		if (presenter == null) {
			presenter = new AddressPresenter(this);
			presenter.prepare();
		}
		return presenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.getInstance().isNetworkConnected()) {
			ToastUtil.show(this, R.string.network_not_connected);
		}
		
		// Registered here and removed in onDestroy, so AppManager lists the activity only during
		// that span.
		AppManager.getInstance().addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		AppManager.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only this class's private field is checked; a subclass that keeps its own dialog field,
		// as AddressListActivity does, is not covered by this check.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
