/*
 * Shows kill goods in a list. onCreate sets up the adapter and asks the presenter for kill goods
 * with the arguments "", 50, 1 and the "sellNum desc" order that sales sorting uses elsewhere. The
 * JSON result arrives in getKillProItemSuccess and a failure message in onError.
 */
package com.veldania.flymall.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.veldania.flymall.adapter.SeckillAdapter;
import com.veldania.flymall.api.DataCallback;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.model.ActGoods;
import com.veldania.flymall1004289.R;

/**
 * The kill goods with their countdowns and buy buttons.
 */
public class SeckillActivity extends BaseActivity implements DataCallback {
	private SeckillAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seckill);
		showTitleAndViews(R.string.seckill_title);
		adapter = new SeckillAdapter(this);
		((ListView) findViewById(R.id.seckill_list)).setAdapter(adapter);
		getPresenter().loadKillProducts("", 50, 1, "sellNum desc");
	}

	public void getKillProItemSuccess(String resultJson) {
		// The reply is a JSON object whose "actgoods" field holds an array. getString takes that
		// array as text, and parseArray maps it to ActGoods items for the adapter.
		adapter.addSeckills(JSON.parseArray(JSON.parseObject(resultJson).getString("actgoods"), ActGoods.class));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String msg) {
		// An error only shows a toast, and the list keeps whatever rows it already has.
		ToastUtil.showToast(this, msg);
	}
}
