/*
 * Static helpers: two show a short toast. The rest build an Intent with the extras the target
 * screen gets and start it from the given context, or, in getPayInfoSuccess, pass pay info to
 * PayStandIn and show the answer.
 */
package com.veldania.flymall.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alipay.PayStandIn;
import com.alibaba.fastjson.JSONObject;
import com.veldania.flymall.activity.BetaProductListActivity;
import com.veldania.flymall.activity.ProductActivity;
import com.veldania.flymall.activity.SearchActivity;
import com.veldania.flymall.activity.SeckillActivity;
import com.veldania.flymall1004289.R;

/**
 * Toasts and the navigation between the app's screens.
 */
public final class ToastUtil {

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showSearch(Context context) {
		context.startActivity(new Intent(context, SearchActivity.class));
	}

	public static void showKillProducts(Context context) {
		context.startActivity(new Intent(context, SeckillActivity.class));
	}

	/** The product list of a category, or of a keyword when cateId is -1. */
	public static void showProductList(Context context, long cateId, String keyword) {
		Intent intent = new Intent(context, BetaProductListActivity.class);
		// -1 means no category, so the cate_id extra is left out entirely. The keyword k is always
		// sent, even when null.
		if (cateId != -1) {
			intent.putExtra("cate_id", cateId);
		}
		intent.putExtra("k", keyword);
		context.startActivity(intent);
	}

	public static void showProductDetail(Context context, long gdId) {
		Intent intent = new Intent(context, ProductActivity.class);
		// The goods id travels under the key gd_id as a long.
		intent.putExtra("gd_id", gdId);
		context.startActivity(intent);
	}

	/** Hands the pay info to Alipay, which is not part of the app, and shows its answer. */
	public static void getPayInfoSuccess(Context context, Activity activity, JSONObject payInfo) {
		// The pay info is passed as a JSON string, and the returned text is appended after the
		// pay_not_done string in the toast.
		String answer = new PayStandIn(activity).pay(payInfo.toJSONString());
		showToast(context, context.getString(R.string.pay_not_done) + answer);
	}
}
