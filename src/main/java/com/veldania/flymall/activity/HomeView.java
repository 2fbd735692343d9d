/*
 * Builds and feeds the home page: a banner pager with page dots, three galleries (kill products,
 * hot products and rebate acts) and a paged pull-to-refresh list of new products. init binds the
 * views, creates the adapters and fires the first request for each section through one shared
 * AddressPresenter. Results come back through the Success callbacks, which fill the adapters and
 * reveal each section. The banner reply also dismisses the loading dialog and shows the list,
 * while any error switches the dialog to its failure state, whose retry is HomeRetryCallback.
 * Paging goes through showLoading, which posts HomeLoadMoreTask after a delay.
 */
package com.veldania.flymall.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.c.a_2;
import com.veldania.flymall.adapter.KillProAdapter;
import com.veldania.flymall.adapter.ProductListAdapter;
import com.veldania.flymall.adapter.RebateAdapter;
import com.veldania.flymall.api.AddressPresenter;
import com.veldania.flymall.api.DataCallback;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.manager.DataManager;
import com.veldania.flymall.model.ActGoods;
import com.veldania.flymall.model.LoopImage;
import com.veldania.flymall.model.Product;
import com.veldania.flymall.ui.PullToRefreshListView;
import com.veldania.flymall.ui.LoadingDialog;
import com.veldania.flymall.util.CountdownTime;
import com.veldania.flymall.util.CountdownUtils;
import com.veldania.flymall.util.StringUtils;
import com.veldania.flymall1004289.R;

import java.util.ArrayList;
import java.util.List;

public final class HomeView implements DataCallback {

	/**
	 * visibleCount and lastPosition set where the list is placed after a page of new products is
	 * appended.
	 */
	int visibleCount;
	/**
	 * Index of the highlighted dot in pointContainer; switchPoint moves the highlight away from
	 * this index.
	 */
	private int pointIndex = 0;
	Handler handler;
	/**
	 * Number of loop images last received, set only when that list is non-empty.
	 */
	int bannerCount;
	MainActivity activity;	
	private View headerView;
	private View footerView;
	private LinearLayout pointContainer;
	private Gallery killProGallery;
	private Gallery hotProGallery;
	private Gallery rebateGallery;
	private TextView titleView;
	private ImageButton searchButton;
	private PullToRefreshListView newProList;
	/**
	 * Footer text that also acts as the load-more lock: while it reads the loading string,
	 * showLoading does nothing.
	 */
	private TextView loadMoreText;
	private LinearLayout footerParent;
	ViewPager bannerPager;
	BannerPagerAdapter bannerAdapter;
	DataManager dataManager;
	LoadingDialog loadingDialog;
	private List<ActGoods> killProItems;
	private List<Product> hotProducts;
	private List<Product> rebateProducts;
	private List<Product> newProducts;
	KillProAdapter killProAdapter;
	RebateAdapter hotProAdapter;
	RebateAdapter rebateAdapter;
	ProductListAdapter newProAdapter;
	a_2 imageLoader;
	String imageDomain;
	/**
	 * Sort order sent with the new products request, newest start time first.
	 */
	private final String sortByTime = "startTime desc";
	/**
	 * Page numbers for each section. In this class only newProPage changes: it rises after a full
	 * page and goes back to 1 on the last page or a retry.
	 */
	int newProPage = 1, hotProPage = 1, rebatePage = 1, killProPage = 1;
	AddressPresenter apiRequest;
	/**
	 * Sales-descending sort orders for the kill and hot product requests.
	 */
	private final String sortBySales = "sellNum desc", sortBySalesHot ="sellNum desc";
	
	public HomeView(MainActivity activity) {
		// Created first, so the banner and load-more steps have a handler to post to.
		handler = new HomeHandler(this);
		this.activity = activity;
		this.apiRequest = new AddressPresenter(this);
		// prepare runs once here for the presenter that every home request shares.
		this.apiRequest.prepare();
	}
	
	final void loadNewProducts(final int pageNo) {
		// Uses an empty keyword and 10 items per page. loadLvProductDataSuccess treats fewer than
		// 10 results as the last page, so the two numbers must match.
		apiRequest.loadProductsByKeyword("", 10, pageNo, sortByTime);
	}
	
	final void loadKillProducts(final int pageNo) {
		// The kill, hot and rebate requests each ask for 9 items per page.
		apiRequest.loadKillProducts("", 9, pageNo, sortBySales);
	}
	
	final void loadHotProducts(final int pageNo) {
		apiRequest.loadHotProducts("", 9, pageNo, sortBySalesHot);
	}
	
	final void loadRebateActs(final int pageNo) {
		apiRequest.loadRebateActs(9, pageNo);
	}
			
	public HomeView init() {
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setRetryCallback(new HomeRetryCallback(this));
		titleView = (TextView) activity.findViewById(R.id.main_head_title);
		searchButton = (ImageButton) activity.findViewById(R.id.main_head_search);
		searchButton.setOnClickListener(new HomeSearchClickListener(this));
		imageDomain = activity.getResources().getString(R.string.IMAGE_DOMAIN);
		imageLoader = new a_2(activity);
		dataManager = new DataManager();
		
		//newproducts
		newProList = (PullToRefreshListView) activity.findViewById(R.id.lv_new_products_list);	
		footerView = activity.getLayoutInflater().inflate(R.layout.load_more, null);
		headerView = activity.getLayoutInflater().inflate(R.layout.frame_home_head, null);
		footerParent = (LinearLayout) footerView.findViewById(R.id.load_more_parent);
		loadMoreText = (TextView) footerView.findViewById(R.id.btn_load_more);
		loadNewProducts(1);
		newProList.setOnItemClickListener(new HomeNewItemClickListener(this));
				
		// The header and footer are added before setAdapter, as older ListView versions require.
		newProList.addHeaderView(headerView);
		newProList.addFooterView(footerView);		
		newProducts = new ArrayList<Product>();
		newProAdapter = new ProductListAdapter(activity, newProducts);
		newProList.setVisibility(View.GONE);// infalte出来就隐藏，加载完图片后显示
		newProList.setAdapter(newProAdapter);
		newProList.setonRefreshListener(new HomeRefreshListener(this));
		newProList.setOnScrollListener(new HomeScrollListener(this));
		
		// ad imgs
		bannerPager = (ViewPager) activity.findViewById(R.id.ad_imgs);
		pointContainer = ((LinearLayout) activity.findViewById(R.id.point_linear));
		
		bannerAdapter = new BannerPagerAdapter(this);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new HomeBannerPageListener(this));
		// The reply, getLoopImagesSuccess, is what dismisses the loading dialog and reveals the
		// product list.
		apiRequest.loadLoopImages(".");
		
		((LinearLayout) activity.findViewById(R.id.tv_kill_pro_more)).setOnClickListener(new HomeMoreClickListener(this));
		((LinearLayout) activity.findViewById(R.id.tv_hot_pro_more)).setOnClickListener(new HomeHotMoreClickListener(this));		
		((LinearLayout) activity.findViewById(R.id.tv_rebate_act_more)).setOnClickListener(new HomeRebateMoreClickListener(this));
		((LinearLayout) activity.findViewById(R.id.tv_new_pro_more)).setOnClickListener(new HomeNewMoreClickListener(this));
		
		// kill products
		killProGallery = (Gallery) activity.findViewById(R.id.gallery_kill_pro);
		loadKillProducts(killProPage);		
		killProGallery.setOnItemClickListener(new HomeKillItemClickListener(this));
		killProItems = new ArrayList<ActGoods>();
    	killProAdapter = new KillProAdapter(activity, killProItems);
    	killProGallery.setAdapter(killProAdapter);
    	
		// hot products
		hotProGallery = (Gallery) activity.findViewById(R.id.gallery_hot_pro);
		loadHotProducts(hotProPage);
		hotProGallery.setOnItemClickListener(new HomeHotItemClickListener(this));
		hotProducts = new ArrayList<Product>();
		hotProAdapter = new RebateAdapter(activity, hotProducts);
		hotProGallery.setAdapter(hotProAdapter);
		
    	// rebate acts
		rebateGallery = (Gallery) activity.findViewById(R.id.gallery_rebate_act);
		loadRebateActs(rebatePage);
		rebateGallery.setOnItemClickListener(new HomeRebateItemClickListener(this));
		rebateProducts = new ArrayList<Product>();
		rebateAdapter = new RebateAdapter(activity, rebateProducts);
		rebateGallery.setAdapter(rebateAdapter);
    	return this;
	}

	public final void switchPoint(int position) {
		View prePoint = pointContainer.getChildAt(pointIndex);
		View curPoint = pointContainer.getChildAt(position);
		// If either position has no dot, for example before any images load, nothing changes and
		// pointIndex stays where it was.
		if (prePoint != null && curPoint != null) {
			prePoint.setBackgroundResource(R.drawable.feature_point);
			curPoint.setBackgroundResource(R.drawable.feature_point_cur);
			pointIndex = position;
		}
	}

	@Override
	public final void onError(String error) {
		// A failed request from any section shows the failure state, and its retry reloads every
		// section.
		loadingDialog.showFailure();
	}
	
	public HomeView show() {
		titleView.setText(R.string.app_name);
		searchButton.setVisibility(View.VISIBLE);
		return this;
	}

	protected final void showLoading() {
		// While the footer already reads the loading text, further calls return at once, so
		// repeated scroll events queue only one load.
		if (activity.getString(R.string.loading).contentEquals(loadMoreText.getText())) {
			return;
		}
		loadMoreText.setText(R.string.loading);
		// HomeLoadMoreTask runs one second later. loadLvProductDataSuccess restores the footer
		// text, which lets this method run again.
		handler.postDelayed(new HomeLoadMoreTask(this), 1000);
	}
	
	public final void getAliPayInfoSuccess(JSONObject jsonObj) {
		ToastUtil.getPayInfoSuccess(activity, activity, jsonObj);
	}	
	
	public final void getHotProItemSuccess(List<Product> products) {
		// A null or empty page returns early, so a section that has shown nothing yet stays
		// hidden.
		if (products == null || products.size() == 0) {
			return;
		}
		
		this.hotProducts = products;			
		for (Product product : products) {
			hotProAdapter.addProduct(product);
		}
		// With 9 products, for example, 9 / 2 selects index 4, the middle item.
		hotProGallery.setSelection(hotProAdapter.getCount() / 2);//设置首先显示的选中项
		hotProAdapter.notifyDataSetChanged();
		activity.findViewById(R.id.ll_hot_pro).setVisibility(View.VISIBLE);
	}
	
	public final void getKillProItemSuccess(String resultJson) {
		// A null or empty reply skips all of this, leaving the kill section hidden.
		if(!StringUtils.isEmpty(resultJson)) {
			Log.v("HomeScrollView", "掌上秒杀resultJson:" + resultJson);
			JSONObject data = JSON.parseObject(resultJson);
			// getLongValue gives 0 for a missing key, so when now_time is absent any positive
			// start time counts as still ahead.
			long startTime = data.getLongValue("start_time");
			long endTime = data.getLongValue("end_time");
			long nowTime = data.getLongValue("now_time");
			
			final CountdownTime time;
			// Before the start time, the countdown runs to the start; after it, to the end. For
			// example, start 1000 and now 400 pass 600 to getCountdown.
			if (startTime > nowTime) {
				time = CountdownUtils.getCountdown(startTime - nowTime);
				((TextView)activity.findViewById(R.id.tv_kill_pro_time_suffix)).setText("分后开始");
			} else {
				time = CountdownUtils.getCountdown(endTime - nowTime);
				((TextView)activity.findViewById(R.id.tv_kill_pro_time_suffix)).setText("分后结束");
			}

			((TextView)activity.findViewById(R.id.tv_kill_pro_hh)).setText(time.getHours());
			((TextView)activity.findViewById(R.id.tv_kill_pro_mm)).setText(time.getMinutes());
			
            // actgoods holds the item array as a JSON string. When it is missing or empty, the
            // gallery is left as it was, but the section is still made visible below.
            final List<ActGoods> products = JSON.parseArray(data.getString("actgoods"), ActGoods.class);
            Log.v("HomeScrollView", "掌上秒杀List<ActGoods>Size:" + (products == null ? 0 : products.size()));
            if(products != null && products.size() != 0) {
                killProItems = products;
                for(ActGoods product : products) {
                	killProAdapter.addProduct(product);
                }
                killProGallery.setSelection(killProAdapter.getCount() / 2);//找到中间的位置
                killProAdapter.notifyDataSetChanged();
            }
			activity.findViewById(R.id.ll_kill_pro).setVisibility(View.VISIBLE);
		}
	}
	
	public final void getLoopImagesSuccess(List<LoopImage> resultJson) {
		// This reply ends the initial loading state whether or not any images came back.
		loadingDialog.dismiss();
		newProList.setVisibility(View.VISIBLE);		
		if(resultJson != null && resultJson.size() > 0) {
			bannerCount = resultJson.size();
			pointContainer.removeAllViews();
			// Adds one dot per image, and the first dot starts as the current one.
			for(int i = 0; i < resultJson.size(); i++) {
				ImageView iv = new ImageView(activity);
				if(i == 0) {
					iv.setBackgroundResource(R.drawable.feature_point_cur);
				} else {
					iv.setBackgroundResource(R.drawable.feature_point);
				}
				
				pointContainer.addView(iv);
			}
			
			bannerAdapter.setImages(resultJson);
			bannerPager.setCurrentItem(1, false);
			handler.sendEmptyMessageDelayed(0, 2000);
		}
	}
	
	public final void getRebateActItemSuccess(List<Product> products) {
		// Follows the same flow as the hot section, for the rebate gallery and its ll_rebate_act
		// container.
		if (products == null || products.size() == 0) {
			return;
		}
		
		this.rebateProducts = products;			
		for (Product product : products) {
			rebateAdapter.addProduct(product);
		}
		rebateGallery.setSelection(rebateAdapter.getCount() / 2);
		rebateAdapter.notifyDataSetChanged();
		activity.findViewById(R.id.ll_rebate_act).setVisibility(View.VISIBLE);
	}
	
	public final void loadLvProductDataSuccess(List<Product> products) {
        Log.v("Huang", "List<SearchProduct>Size:" + (products == null ? 0 : products.size()));
        Log.v("Huang", "pNo_newPro:" + newProPage);
        // An empty page removes the load-more footer and adds nothing to the list.
        if((products == null || products.size() == 0)) {
        	newProList.removeFooterView(footerView);
        } else {
        	// Fewer than 10 items marks the last page: a toast is shown, the page resets to 1 and
        	// the footer is removed. For example, 7 items end paging, while exactly 10 move
        	// newProPage from 1 to 2.
        	if (products.size() < 10) {
				Toast.makeText(activity, activity.getResources().getString(R.string.has_load_all), Toast.LENGTH_SHORT).show();
				newProPage = 1;
				newProList.removeFooterView(footerView);
				footerView.setVisibility(View.GONE);
    		} else {
    			// A full page that arrives after an earlier short page had removed the footer puts
    			// the footer back.
    			if(newProList.getFooterViewsCount() == 0) {
    				newProList.addFooterView(footerView);
    				footerView.setVisibility(View.VISIBLE);
    			}
        		newProPage++;// 可继续加载
        		Log.v("Huang", "pNo_newPro++:" + newProPage);
        	}            	
                	
        	newProducts = products;
            for(Product product : products) {
            	newProAdapter.addProduct(product);
            }
            // Keeps the list near where the user was. For example, lastPosition 12 and
            // visibleCount 3 select position 10.
            newProList.setSelection(lastPosition - visibleCount + 1);
            newProAdapter.notifyDataSetChanged();
            newProList.onRefreshComplete();//刷新完成
        }
        Log.v("Huang", "newProAdapter.getCount():" + newProAdapter.getCount());
        // Restoring the footer text lets showLoading accept the next request.
        loadMoreText.setText(R.string.main_navigation_more);
	}
	
	int lastPosition = 0;
}
