/*
 * Lists discounted products in a grid, loading them page by page through an AddressPresenter with
 * 10 items per request. onCreate shows a loading dialog, wires the grid to a GridScrollListener
 * built with DiscountLoadCallback, and requests page 0. getRebateActItemSuccess hands each
 * non-empty batch to the adapter's addProducts and marks everything loaded once a batch comes back
 * empty. allLoaded then stops further requests; onError, a successful load and Back all close the
 * dialog.
 */
package com.veldania.flymall.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.model.Product;
import com.veldania.flymall1004289.R;

import java.util.List;

/**
 * Activity - 降价商品列表
 */

public class ProductDiscountActivity extends BaseActivity implements
		com.veldania.flymall.api.DataCallback {
	private TextView titleView;
	private Button backButton;
	private GridView gridView;
	private com.veldania.flymall.api.AddressPresenter request;
	/**
	 * Set only when a request returns an empty list; after that, loadPage shows a toast instead of
	 * requesting.
	 */
	private boolean allLoaded = false;
	private LinearLayout loadMoreLayout;

	com.veldania.flymall.data.LoadCallback loadCallback = new DiscountLoadCallback(
			this);
	com.veldania.flymall.data.GridScrollListener scrollListener;
	com.veldania.flymall.adapter.ProductCommonAdapter gridAdapter;
	/**
	 * Starts at 1 and no method of this class changes it; loadPage uses its own parameter instead.
	 */
	public int page = 1;
	private ProgressDialog loadingDialog;

	/**
	 * With no network it closes the loading dialog, shows a toast and returns. allLoaded is
	 * unchanged, so a later call can retry.
	 */
	void loadPage(int page) {
		if (!allLoaded) {
			if (!AppContext.getInstance().isNetworkConnected()) {
				loadingDialog.dismiss();
				ToastUtil.show(ProductDiscountActivity.this,
						R.string.network_not_connected);
				return;
			}

			// Page 0 is the first load and is covered by the dialog, so the load-more bar appears
			// only for later pages.
			if (page != 0 && !allLoaded) {
				loadMoreLayout.setVisibility(View.VISIBLE);
			}
			request = new com.veldania.flymall.api.AddressPresenter(this);
			request.prepare();
			request.loadRebateActs(10, page);
		} else {
			ToastUtil.show(ProductDiscountActivity.this, R.string.has_load_all);
		}
	}

	@Override
	public final void onError(String msg) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (loadMoreLayout != null)
			loadMoreLayout.setVisibility(View.GONE);
	}

	public void getRebateActItemSuccess(List<Product> products) {
		loadingDialog.dismiss();
		loadMoreLayout.setVisibility(View.GONE);
		// A null list changes nothing, while an empty list ends paging.
		if (products != null) {
			if (products.size() > 0) {
				gridAdapter.addProducts(products);
			} else {
				allLoaded = true;
				ToastUtil.show(ProductDiscountActivity.this,
						R.string.has_load_all);
			}
		}
		gridAdapter.notifyDataSetChanged();
	}

	// 页面回退 加载loading框消失
	@Override
	public void onBackPressed() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_common_list);
		// Shown before the first request and dismissed by getRebateActItemSuccess, onError, Back
		// or loadPage offline.
		loadingDialog = ProgressDialog.show(this, null,
				getString(R.string.click_loading));
		titleView = (TextView) findViewById(R.id.main_head_title);
		backButton = (Button) findViewById(R.id.head_back_btn);
		titleView.setText(R.string.discount_product_text);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new DiscountBackClickListener(this));
		loadMoreLayout = (LinearLayout) findViewById(R.id.ll_loading_more);// 加载更多的布局

		gridView = (GridView) this
				.findViewById(R.id.gv_promotion_product_list);
		scrollListener = new com.veldania.flymall.data.GridScrollListener(
				loadCallback, this, gridView);
		gridView.setOnTouchListener(scrollListener);
		gridAdapter = new com.veldania.flymall.adapter.ProductCommonAdapter(
				this, false);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new DiscountItemClickListener(this));
		loadPage(0);
	}
}
