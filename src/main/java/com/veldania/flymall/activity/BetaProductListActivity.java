/*
 * Lists products found by keyword or by category, one page of NUM_PRODUCT_PER_LOAD items at a
 * time, in a list with a status footer. onCreate reads the intent to choose the search mode, wires
 * the sort tabs and list, then loads the first page. loadPage shows a blocking progress dialog and
 * asks an AddressPresenter for a page. The reply goes to loadLvProductDataSuccess or onError,
 * which dismiss the dialog, append to products and update the footer. Filter attributes returned
 * by another screen restart paging from the first page.
 */
package com.veldania.flymall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.ErrorReporter;
import com.veldania.flymall.adapter.ProductAdapter;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.bean.CategoryAttr;
import com.veldania.flymall.model.Product;
import com.veldania.flymall.api.AddressPresenter;
import com.veldania.flymall.api.DataCallback;
import com.veldania.flymall.ui.PullToRefreshListView;
import com.veldania.flymall1004289.R;

import java.util.ArrayList;
import java.util.List;

public class BetaProductListActivity extends BaseActivity implements DataCallback {

	/*
	 * 传递的keyword值 或者 cateId值
	 */
	private String keyword;
	/**
	 * onCreate reads -1 here as "no category" and picks keyword search.
	 */
	private Long cateId;
	//已加载的商品数量
	int loadedCount;
	
	/*
	 * 上下文环境
	 */
	private AppContext appContext;
	
	/*
	 * ListView 每次载入数据量
	 */
	public final static int NUM_PRODUCT_PER_LOAD = 10;
	
	/**
	 * ListView底部View
	 */
	View footerView;
	/**
	 * The footer shows load state: loading, more, full, empty or server error.
	 */
	TextView footerText;

    ProgressBar footerProgress;

    /**
     * Set by loadPage and dismissed in both reply paths.
     */
    ProgressDialog progressDialog;
	/**
	 * 数据加载
	 */
	private AddressPresenter loader;

	/**
	 * 筛选属性，由onActivityResult回传
	 */
	private List<CategoryAttr> categoryAttrs = null;
	
	RadioButton   salesTab;
	RelativeLayout priceTab;
	TextView priceLabel;
	ImageView priceUpArrow;
	ImageView priceDownArrow;
	RadioButton          timeTab;
	
	/**
	 * 排序标识默认按销量排序
	 * 
	 */
	String     sortOrder    = "sellNum desc";
	/**
	 * 0 means keyword search and 1 means category search. Any other value makes loadPage show the
	 * dialog but send no request.
	 */
	private int searchMode  = 0;	
	/**
	 * 商品列表listview组件
	 */
	PullToRefreshListView listView;
	
	/**
	 * 商品列表数据集合
	 */
	List<Product> products = new ArrayList<Product>();
	
	/**
	 * 重置分页数据
	 */		
	void resetPaging() {
		// Must run before any reload from scratch. Otherwise new results would be appended to the
		// old ones and loadedCount would keep growing.
		loadedCount = 0;
		products.clear();
	}
	
	/**
	 * 按关键字或分类加载列表内容
	 * @param what
	 */
	void loadPage(int what) {
		// The dialog cannot be cancelled, so only a reply dismisses it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false);
		if (searchMode == 0) {
			Log.i("ProductList", "loadLvProductDataByKeyWord");
			loader = new AddressPresenter(this);
			loader.prepare();

			Log.e("ProductList", "kkk" + keyword);
			// what is passed straight through as the page argument, and loadInitial uses 0.
			loader.loadProductsByKeyword(keyword, NUM_PRODUCT_PER_LOAD, what, sortOrder);
		} else if (1 == searchMode){
			Log.i("ProductList", "loadLvProductDataByCategory");
			loader = new AddressPresenter(this);
			loader.prepare();

			// A null filter list is replaced by an empty one, so the category request always
			// carries a list.
			List<CategoryAttr> attrs = categoryAttrs;
			if (categoryAttrs == null) {
				 attrs = new ArrayList<CategoryAttr>();
			}
			loader.loadProductsByCategory(cateId, attrs, NUM_PRODUCT_PER_LOAD, what, sortOrder);
		}			
	}		  
	
	/**
	 * 将图片旋转180度后设置到ImageView
	 */
	private void setRotatedImage(ImageView imageView, int imgResid) {
		// Decodes the resource, rotates it 180 degrees with a filtered copy, and clears the old
		// bitmap before setting the new one.
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				imgResid);
		Matrix m = new Matrix();
		m.postRotate(180);
		imageView.setImageBitmap(null);
		imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), m, true));
	}

	/**
	 * 按排序方式更新价格标签的背景、文字颜色和箭头
	 */
	void showSortState(String order) {
		// For mobilePrice asc both arrow images are turned 180 degrees. For mobilePrice desc the
		// drawables are used as they are. Any other order, such as the default sellNum desc,
		// resets the price tab and hides the arrows.
		if ("mobilePrice asc".equals(order)) {
			priceTab.setBackgroundResource(R.drawable.tabbar_middle_click_bg);
			priceLabel.setTextColor(getResources().getColor(R.color.frame_button_text_select));
			setRotatedImage(priceUpArrow, R.drawable.tab_arrow_selected);
			setRotatedImage(priceDownArrow, R.drawable.tab_arrow);
			priceUpArrow.setVisibility(View.VISIBLE);
			priceDownArrow.setVisibility(View.VISIBLE);
		} else if ("mobilePrice desc".equals(order)) {
			priceTab.setBackgroundResource(R.drawable.tabbar_middle_click_bg);
			priceLabel.setTextColor(getResources().getColor(R.color.frame_button_text_select));
			priceUpArrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_arrow));
			priceDownArrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_arrow_selected));
			priceUpArrow.setVisibility(View.VISIBLE);
			priceDownArrow.setVisibility(View.VISIBLE);
		} else {
			priceTab.setBackgroundResource(R.drawable.tabbar_bg);
			priceLabel.setTextColor(getResources().getColor(R.color.text_color_ff4a4a4a));
			priceUpArrow.setVisibility(View.GONE);
			priceDownArrow.setVisibility(View.GONE);
		}
	}

	/*
	 *  从第一页开始加载数据
	 */
	final void loadInitial() {
		Log.i("ProductList", "initProductListViewData");
		// Always asks for page 0. Callers that want a clean list must call resetPaging first.
		loadPage(0);
	
	}
	
	@Override
	public final void onError(String errorMsg) {
		//隐藏正在加载
		if(progressDialog != null){
            // Dismisses the dialog and shows the server error text in the footer.
            progressDialog.dismiss();
        }
		Log.i("ProductList", " onHttpError::::: comment onHttpError: " + errorMsg);
		footerText.setText(R.string.server_exception_error);
		footerProgress.setVisibility(View.GONE);
	}

	public void loadLvProductDataSuccess(List<Product> list) {
		//隐藏正在加载
		if(progressDialog != null){
            progressDialog.dismiss();
        }

		Log.i("ProductList", "loadLvProductDataSuccess");
		// An empty first page clears the list, shows the empty text in the footer and shows a
		// toast.
		if ((list==null||list.isEmpty())&&loadedCount==0) {
            products.clear();
            adapter.notifyDataSetChanged();
			footerText.setText(R.string.load_empty);
			footerProgress.setVisibility(View.GONE);
			ToastUtil.show(this, R.string.load_empty);
		}
		// Each reply adds its size to loadedCount. A full page of 10 sets the footer to "load
		// more". Seven items add 7 and set it to "full".
		int size = list == null ? 0 : list.size();
		if (size >= 0) {
			loadedCount += size;
			if (size > 0)
				products.addAll(list);
			if (size < NUM_PRODUCT_PER_LOAD) {
				listView.setTag(3);
                adapter.notifyDataSetChanged();
				footerText.setText(R.string.load_full);
			} else if (size == NUM_PRODUCT_PER_LOAD) {
				listView.setTag(1);
                adapter.notifyDataSetChanged();
				footerText.setText(R.string.load_more);
			}
		} else if (size == -1) {
			listView.setTag(1);
            adapter.notifyDataSetChanged();
			footerText.setText(R.string.load_error);
			((ErrorReporter) list).report(this);
		}

		//如果总数为0
		if(adapter.getCount() == 0){
		    // When the adapter is empty, the empty text replaces whatever footer text was set
		    // above.
		    listView.setTag(4);
		    footerText.setText(R.string.load_empty);
		}

		footerProgress.setVisibility(View.GONE);
		// Ends the list's refresh state, even though pull-to-refresh is turned off in onCreate.
		listView.onRefreshComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("ProductList", "onActivityResult");
		// Request and result codes are ignored, and only an attrsList extra triggers a reload from
		// the first page.
		if (data != null && data.hasExtra("attrsList")) {
			categoryAttrs = (List<CategoryAttr>) data.getSerializableExtra("attrsList");
			resetPaging();
			loadInitial();		
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("ProductList", "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_list);
		appContext = (AppContext) getApplication();
		// With no network, only a toast is shown, and the first load is still tried.
		if (!appContext.isNetworkConnected()) {
			ToastUtil.show(this, R.string.network_not_connected);
		}
		Intent intent = this.getIntent();
		keyword = intent.getStringExtra("k");
		cateId = intent.getLongExtra("cate_id", -1L);
		Log.i("ProductList", "intent[ keyword::::" + keyword + "cid::::" + cateId + " ]");
		// A missing cate_id extra gives -1, which selects keyword search with the k extra.
		if (cateId == -1) {
			searchMode = 0;
		} else {
			searchMode = 1;
		}
		Log.i("ProductList", "initHeadView");
		TextView titleText = (TextView) this.findViewById(R.id.main_head_title);
		Button   backBtn   = (Button) findViewById(R.id.head_back_btn);
		titleText.setText(R.string.frame_title_search_result);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new ListBackListener(BetaProductListActivity.this));		
		
		Log.i("ProductList", "initTabView");
		salesTab    = (RadioButton) findViewById(R.id.search_product_sales);
		priceTab    = (RelativeLayout)  findViewById(R.id.search_product_price);
		priceLabel     = (TextView) findViewById(R.id.search_product_price_tv);
		priceUpArrow   = (ImageView) findViewById(R.id.search_product_price_image_up);
		priceDownArrow = (ImageView) findViewById(R.id.search_product_price_image_down);
		timeTab     = (RadioButton) findViewById(R.id.search_product_time);

		salesTab.setOnClickListener(new SalesTabListener(BetaProductListActivity.this));		
		priceTab.setOnClickListener(new PriceTabListener(BetaProductListActivity.this));		
		timeTab.setOnClickListener(new TimeTabListener(BetaProductListActivity.this));				
		
		Log.i("ProductList", "initProductListView");
		// The adapter is given products, the same list that loadLvProductDataSuccess clears and
		// appends to before calling notifyDataSetChanged.
		adapter = new ProductAdapter(this, products);
		footerView = getLayoutInflater().inflate(R.layout.listview_footer,null);
        footerText = (TextView)footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar)footerView.findViewById(R.id.listview_foot_progress);
		listView = (PullToRefreshListView) findViewById(R.id.frame_listview_product);
		listView.setHasPullToRefresh(false);
		// The footer is added before setAdapter, as older ListView versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProductItemClickListener(BetaProductListActivity.this));
		listView.setOnScrollListener(new ScrollListener(BetaProductListActivity.this));
		loadInitial();
	}

	/**
	 * Declared here, but assigned in onCreate before any load reply can read it.
	 */
	private ProductAdapter adapter;

}
