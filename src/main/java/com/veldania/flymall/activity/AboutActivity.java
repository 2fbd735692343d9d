/*
 * Fetches the shop's details through the base activity's presenter and shows the name and address
 * once they arrive. The fetched fields stay on the activity so the two row listeners can read them
 * at tap time. The rows are made visible only on a successful reply, and an error only shows a
 * toast.
 */
package com.veldania.flymall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldania.flymall.api.DataCallback;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall1004289.R;

/**
 * 关于我们: the shop's name, address and description from the server, with rows for the store and
 * the description.
 */
public class AboutActivity extends BaseActivity implements DataCallback {
	/**
	 * Filled by getShopInfoSuccess and read by the row listeners; null until the reply arrives.
	 */
	String storeName;
	String storeAddress;
	String description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		showTitleAndViews(R.string.about_title);
		findViewById(R.id.about_store_row).setOnClickListener(new StoreDetailClickListener(this));
		findViewById(R.id.about_desc_row).setOnClickListener(new CompanyDescClickListener(this));
		getPresenter().getShopInfo();
	}

	public void getShopInfoSuccess(JSONObject shop) {
		storeName = shop.getString("name");
		storeAddress = shop.getString("address");
		description = shop.getString("description");
		((TextView) findViewById(R.id.about_name)).setText(storeName);
		((TextView) findViewById(R.id.about_address)).setText(storeAddress);
		// Revealed only after the fields are set, so the rows act on fetched data.
		findViewById(R.id.about_rows).setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(String msg) {
		ToastUtil.showToast(this, msg);
	}
}
