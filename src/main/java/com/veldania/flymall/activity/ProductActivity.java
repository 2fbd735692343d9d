/*
 * Shows one product and its sub-pages in a single screen: base info, the stock attribute picker,
 * the HTML description, recommendations, reviews and questions. Each sub-page is a layout that
 * showOnly makes the sole visible one. onCreate reads the product id and calls showProduct, which
 * asks an AddressPresenter for the product; getProductSuccess fills the base views, stores the
 * product and resets every loaded flag. The show methods for the description, reviews, questions
 * and recommendations send a request on first use, and the matching success callback sets the
 * loaded flag, so later visits only toggle visibility. inSubPage decides whether Back or an error
 * returns to base info or closes the activity.
 */
package com.veldania.flymall.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.adapter.ConsultAdapter;
import com.veldania.flymall.adapter.DiscussAdapter;
import com.veldania.flymall.adapter.GalleryAdapter;
import com.veldania.flymall.adapter.ProductCommonAdapter;
import com.veldania.flymall.adapter.StockAttrAdapter;
import com.veldania.flymall.model.Consult;
import com.veldania.flymall.model.Discuss;
import com.veldania.flymall.bean.ProductDetail;
import com.veldania.flymall.model.Product;
import com.veldania.flymall.bean.StockValue;
import com.veldania.flymall.db.entity.CartItem;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall.util.StringUtils;
import com.veldania.flymall1004289.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends BaseActivity implements com.veldania.flymall.api.DataCallback {
	private TextView productNameView; // 商品名
	private TextView priceView; // 价格
	private TextView marketPriceView; // 市场价格
	private TextView splitAttrLabel; // 基础属性名
	private TextView splitValView; // 基础属性值
	private TextView stockAttrLabel; // 库存属性名
	private TextView stockValView; // 库存属性值
	private TextView orderActText; // 活动促销
	private TextView freightView;
	private TextView discountView;
	private Gallery imagesGallery; // 画廊
	private View goodsSplitView;
	private View stockSplitView;
	private View orderActView;
	/**
	 * Null until getProductSuccess stores it; addToCart reads it without a check, so it may only
	 * run after the product has loaded.
	 */
	ProductDetail product;
	boolean descLoaded;
	boolean discussLoaded;
	FrameLayout descLayout = null;
	private WebView descWebView;
	private LinearLayout descEmptyView;
	/**
	 * Cleared at the start of getProductSuccess and set true only at its end; while false,
	 * showProduct fetches again instead of reshowing the existing views.
	 */
	private boolean baseInfoShown = false;
	com.veldania.flymall.api.AddressPresenter request;
	View baseInfoView;
	View attrLayout;
	View recommendLayout;
	View discussLayout;
	View consultLayout;
	/**
	 * Read from the gd_id intent extra, 0 when absent; used by the product, review, question and
	 * recommendation requests and by the description URL.
	 */
	long productId;
	ProgressDialog loadingDialog;
	ListView stockAttrList;
	GridView recommendGrid;
	LinearLayout recommendEmptyView;
	ImageButton recommendButton;
	DiscussAdapter discussAdapter;
	ListView discussList;
	/**
	 * Scroll state that getProductDiscussSuccess reads to restore the selection after new rows
	 * arrive; no method of this class assigns it.
	 */
	int discussPosition;
	int discussOffset;
	List<Discuss> discussItems;
	/**
	 * One footer view shared by the review and question lists; it is removed from a list once a
	 * page returns fewer than 10 rows.
	 */
	View loadMoreFooter;
	private TextView loadMoreText;
	ConsultAdapter consultAdapter;
	ListView consultList;
	int consultPosition;
	int consultOffset;
	List<Consult> consultItems;
	LinearLayout discussEmptyView;
	LinearLayout consultEmptyView;
	ImageButton descButton;
	ImageButton discussButton;
	ImageButton consultButton;
	boolean consultLoaded;
	boolean stockLoaded;
	boolean recommendLoaded;
	ProductCommonAdapter recommendAdapter;
	/**
	 * True while a sub-page is showing; goBack and onKeyDown use it to choose between returning to
	 * base info and leaving.
	 */
	boolean inSubPage = false;
	/**
	 * Both start as empty arrays so showOnly and selectSection can loop safely before onCreate
	 * fills them.
	 */
	private View[] sectionViews = new View[0];
	ImageButton[] sections = new ImageButton[0];

	private Handler handler = new ProductHandler(this);

	int discussPage = 1; // 载入评论的页数
	int consultPage = 1; // 载入咨询的页数

	/**
	 * Requests one page of reviews, passing the product id and page number to the presenter as
	 * strings.
	 */
	void loadDiscussPage(int page) {
		Log.v("Huang", "Pno:" + page);
		request.getProductDiscuss(String.valueOf(productId), String.valueOf(page));
	}

	/**
	 * Fetches only on first display or when the id changes; otherwise it restores the base-info
	 * title and view from the existing widgets. In both cases every section button is deselected.
	 */
	void showProduct(long productId) {
		inSubPage = false;

		// 判断是否第一次显示或切换到另一个商品
		if (!baseInfoShown || this.productId != productId) {
			this.productId = productId;

			showLoading(getString(R.string.product_loading));

			// request is replaced on each new load; loadDiscussPage and loadConsultPage reuse
			// whichever presenter is current.
			request = new com.veldania.flymall.api.AddressPresenter(this);
			request.prepare();
			request.getProduct(productId);
		} else {
			showTitleAndViews(R.string.product_base_info, R.id.head_back_btn);
			showOnly(baseInfoView);
		}

		for (ImageButton imageButton : sections) {
			imageButton.setSelected(false);
		}
	}

	/**
	 * Builds a cart row from the loaded product: the first image if any, the given article id and
	 * price, the user id and the activity id. With a stock attribute and a non-empty attr, the row
	 * stores name:value (for example Color:Red) and the screen returns to base info first; a null
	 * or empty attr leaves the stock attribute unset. After saving it shows a dialog offering the
	 * cart or more shopping.
	 */
	void addToCart(long articleId, String attr, double price) {
		CartItem cartItem = new CartItem();
		cartItem.setGd_id(productId);
		cartItem.setArticle_id(articleId);
		cartItem.setUser_id(AppContext.getInstance().getUserId());
		// 设置产品图
		if (product.getImgs() != null && product.getImgs().size() > 0) {
			cartItem.setImg_remote(product.getImgs().get(0));
		}
		cartItem.setPrice(price);
		cartItem.setName(product.getName());

		if (product.hasStockAttr()) {
			if (attr != null && attr.length() > 0) {
				cartItem.setStock_attr(product.getStock_name() + ":" + attr);
				goBack();
			}
		}
		cartItem.setAct_id(product.getAct_id());
		com.veldania.flymall.db.CartManager.addItem(cartItem);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.add_to_cart_success);
		builder.setPositiveButton(R.string.go_to_cart,
				new GoToCartClickListener(this));
		builder.setNegativeButton(R.string.continue_shopping,
				new ContinueShoppingClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Makes view visible and hides every other non-null section; passing null hides them all.
	 */
	private void showOnly(View view) {
		if (view != null)
			view.setVisibility(View.VISIBLE);

		for (View sectionView : sectionViews) {
			if (sectionView != null) {
				if (view != sectionView) {
					sectionView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Leaves only button selected among the section buttons; null deselects every one.
	 */
	void selectSection(ImageButton button) {
		if (button != null) {
			button.setSelected(true);
		}
		for (ImageButton sectionButton : sections) {
			if (sectionButton != null && button != sectionButton) {
				sectionButton.setSelected(false);
			}
		}
	}

	void loadConsultPage(int page) {
		Log.v("Huang", "Pno:" + page);
		request.getProductConsult(String.valueOf(productId), String.valueOf(page));
	}

	/**
	 * The first visit only sends the request and getGoodsDescSuccess builds the page; later visits
	 * just reshow descLayout.
	 */
	void showDesc(long goodsId) {
		inSubPage = true;
		if (!descLoaded) {
			request = new com.veldania.flymall.api.AddressPresenter(this);
			request.prepare();
			request.getGoodsDesc(goodsId);
		} else {
			showTitleAndViews(R.string.product_desc, R.id.head_back_btn);
			showOnly(descLayout);
		}
	}

	/**
	 * Reuses one dialog so repeated loads never stack dialogs; Back can cancel it but a touch
	 * outside cannot.
	 */
	private void showLoading(String text) {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setIndeterminate(true);
			loadingDialog.setMessage(text);
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
		} else {
			loadingDialog.setMessage(text);
			loadingDialog.show();
		}
	}

	/**
	 * Once the product has loaded, showProduct with the unchanged id reshows base info without a
	 * new fetch; at base info the activity finishes.
	 */
	final void goBack() {
		if (inSubPage) {
			showProduct(productId);
		} else {
			finish();
		}
	}

	/**
	 * 有库存属性时显示属性选择页，否则直接加入购物车
	 */
	void showStockAttrOrAddToCart() {
		if (product != null) {
			if (product.hasStockAttr()) {
				List<StockValue> stockVals = product.getStock_vals();
				inSubPage = true;
				showTitleAndViews(R.string.select_product_base_info, R.id.head_back_btn);
				// The list and adapter are built once per loaded product; getProductSuccess clears
				// stockLoaded so a new product rebuilds them.
				if (!stockLoaded) {
					showOnly(attrLayout);
					((TextView) findViewById(R.id.txt_tip_attr))
							.setText(getString(R.string.select)
									+ product.getStock_name() + "：");
					stockAttrList = (ListView) findViewById(R.id.list_stock_attr);
					stockAttrList.setOnItemClickListener(new StockAttrItemClickListener(this));
					StockAttrAdapter stockAttrAdapter = new StockAttrAdapter(this, stockVals);
					stockAttrList.setAdapter(stockAttrAdapter);
					stockLoaded = true;
				} else {
					showOnly(attrLayout);
				}
			} else {
				// Without a stock attribute the product's own article id and price go straight to
				// the cart.
				addToCart(product.getArticle_id(), null, product.getPrice());
			}
		}
	}

	void showDiscuss() {
		inSubPage = true;
		if (!discussLoaded) {
			showTitleAndViews(R.string.product_discuss, R.id.head_back_btn);
			showOnly(discussLayout);
			discussLayout.setVisibility(View.VISIBLE);
			request = new com.veldania.flymall.api.AddressPresenter(this);
			request.prepare();
			discussList = (ListView) findViewById(R.id.lv_product_discuss_list);
			discussEmptyView = (LinearLayout) findViewById(R.id.ll_product_discuss_empty);
			discussList.setOnScrollListener(new DiscussScrollListener(this));
			discussList.setOnItemClickListener(new DiscussItemClickListener(this));
			// Removing first keeps the shared footer from being added twice when this list already
			// holds it.
			discussList.removeFooterView(loadMoreFooter);
			discussList.addFooterView(loadMoreFooter);
			discussItems = new ArrayList<Discuss>();
			discussAdapter = new DiscussAdapter(this, discussItems);
			// Hidden until the first page arrives; getProductDiscussSuccess then shows either the
			// list or the empty view.
			discussList.setVisibility(View.GONE);
			discussList.setAdapter(discussAdapter);
			showLoading(getString(R.string.product_discuss_loading));
			loadDiscussPage(discussPage);
		} else {
			showTitleAndViews(R.string.product_discuss, R.id.head_back_btn);
			showOnly(discussLayout);
		}
	}

	void showConsult() {
		inSubPage = true;
		if (!consultLoaded) {
			showTitleAndViews(R.string.product_consult, R.id.head_back_btn);
			showOnly(consultLayout);
			consultLayout.setVisibility(View.VISIBLE);
			request = new com.veldania.flymall.api.AddressPresenter(this);
			request.prepare();
			consultList = (ListView) findViewById(R.id.lv_product_consult_list);
			consultEmptyView = (LinearLayout) findViewById(R.id.ll_product_consult_empty);
			consultList.setOnScrollListener(new ConsultScrollListener(this));
			consultList.setOnItemClickListener(new ConsultItemClickListener(this));
			consultList.setOnItemClickListener(new ConsultItemClickListener(this));
			consultList.removeFooterView(loadMoreFooter);
			consultList.addFooterView(loadMoreFooter);
			consultItems = new ArrayList<Consult>();
			consultAdapter = new ConsultAdapter(this, consultItems);
			consultList.setVisibility(View.GONE);
			consultList.setAdapter(consultAdapter);
			showLoading(getString(R.string.product_consult_loading));
			loadConsultPage(consultPage);
		} else {
			showTitleAndViews(R.string.product_consult, R.id.head_back_btn);
			showOnly(consultLayout);
		}
	}

	void showRecommend() {
		inSubPage = true;
		if (!recommendLoaded) {
			showOnly(recommendLayout);
			showTitleAndViews(R.string.product_recommend, R.id.head_back_btn);
			recommendGrid = (GridView) findViewById(R.id.gv_product_list);
			recommendEmptyView = (LinearLayout) findViewById(R.id.ll_product_recommend_empty);
			recommendAdapter = new ProductCommonAdapter(this, true);
			recommendGrid.setAdapter(recommendAdapter);
			recommendGrid.setOnItemClickListener(new RecommendItemClickListener(this));
			showLoading(getString(R.string.product_loading));
			request = new com.veldania.flymall.api.AddressPresenter(this);
			request.prepare();
			// recommendLoaded is set only in getSameCateTopSaleSuccess, so until that runs every
			// visit rebuilds the adapter and sends this request again.
			request.getSameCateTopSale(productId, 10);
		} else {
			showTitleAndViews(R.string.product_recommend, R.id.head_back_btn);
			showOnly(recommendLayout);
		}
	}

	/**
	 * 加载更多评论
	 */
	protected final void loadMoreDiscuss() {
		// The footer label changes at once, and LoadMoreDiscussTask runs on handler after a
		// one-second delay.
		loadMoreText.setText(R.string.loading);
		handler.postDelayed(new LoadMoreDiscussTask(this),
				1000);
	}

	/**
	 * 加载出错，回退
	 */
	@Override
	public final void onError(String msg) {
		// Whichever request failed, loading stops; from a sub-page the user lands on base info,
		// and from base info the activity closes.
		stopLoading();
		goBack();
	}

	/**
	 * The question asked through AskQuestionClickListener was taken.
	 */
	public void addQuestionSuccess(String consultCount) {
		com.veldania.flymall.common.ToastUtil.show(this, R.string.question_sent);
	}

	/**
	 * 加载更多咨询
	 */
	protected final void loadMoreConsult() {
		loadMoreText.setText(R.string.loading);
		handler.postDelayed(new LoadMoreConsultTask(this),
				1000);
	}

	public final void stopLoading() {
		// Posts an empty message with what 0 to ProductHandler instead of acting inline, so the
		// work runs on the handler's looper.
		handler.sendEmptyMessage(0);
	}

	public void getGoodsDescSuccess(String goodsDesc) {

		showTitleAndViews(R.string.product_desc, R.id.head_back_btn);
		showOnly(descLayout);
		descLayout.setVisibility(View.VISIBLE);

		// 依次找到定义的组件 显示商品详情
		descWebView = (WebView) findViewById(R.id.web_goods_desc);
		descEmptyView = (LinearLayout) findViewById(R.id.ll_product_desc_empty);
		descWebView.getSettings().setSupportZoom(true);
		descWebView.getSettings().setBuiltInZoomControls(true); // 支持放大缩小
		descWebView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置编码
		setZoomControlGone(descWebView);

		if (TextUtils.isEmpty(goodsDesc)) {
			descWebView.setVisibility(View.GONE);
			descEmptyView.setVisibility(View.VISIBLE);
		} else {
			// 获取屏幕尺寸
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			descWebView.getSettings().setJavaScriptEnabled(true);
			// Width in dp minus a margin: widthPixels 1080 and density 3.0 give 1080/3 = 360
			// rounded down, minus 12*3 = 36 and minus 5, so 319 is sent.
			int width = new BigDecimal(dm.widthPixels).divide(
					new BigDecimal(dm.density), 0, RoundingMode.DOWN).intValue()
					- new BigDecimal(12).multiply(new BigDecimal(dm.density))
							.intValue() - 5;
			// goodsDesc is only tested for emptiness; the page itself is loaded from the web
			// domain by product id.
			descWebView
					.loadUrl(getString(R.string.WEB_DOMAIN)
							+ "/kp/module/product/showDesc?gd_id=" + productId
							+ "&width=" + width);
			descWebView.setVisibility(View.VISIBLE);
			descEmptyView.setVisibility(View.GONE);
		}

		// Set even when the description was empty, so later visits reuse the empty view without a
		// new request.
		descLoaded = true;
	}

	public void getProductConsultSuccess(List<Consult> consults) {
		Log.v("Huang", "consultList.size():" + (consults == null ? 0 : consults.size()));
		stopLoading();
		// No rows: paging stops by dropping the footer, and the empty view appears only if nothing
		// was loaded before.
		if (consults == null || consults.size() == 0) {
			consultList.removeFooterView(loadMoreFooter);
			if(consultAdapter.getCount() == 0) {
				consultList.setVisibility(View.GONE);
				consultEmptyView.setVisibility(View.VISIBLE);
			}
			Log.v("Huang", "proConsultList.size():" + (consults == null ? 0 : consults.size()));
		} else {
			consultList.setVisibility(View.VISIBLE);
			consultEmptyView.setVisibility(View.GONE);
			// Pages hold 10 rows. A full page advances consultPage, so 10 rows on page 1 make the
			// next request page 2, while 7 rows drop the footer and end paging.
			if (consults.size() < 10) {
				consultList.removeFooterView(loadMoreFooter);
			} else {
				consultPage++;
			}
			consultItems = consults;
			for (Consult consult : consults) {
				consultAdapter.addConsult(consult);
			}
			// Restores the scroll spot; for example consultPosition 9 and consultOffset 5 select
			// row 5.
			consultList.setSelection(consultPosition - consultOffset + 1);
			consultAdapter.notifyDataSetChanged();
		}
		// Restores the footer label that loadMoreConsult changed.
		loadMoreText.setText(R.string.main_navigation_more);
		consultLoaded = true;
	}

	/**
	 * Follows the same empty-result, 10-row paging and selection rules as
	 * getProductConsultSuccess, using discussPage and the review list.
	 */
	public void getProductDiscussSuccess(List<Discuss> discusses) {
		stopLoading();
		if (discusses == null || discusses.size() == 0) {

			Log.v("Huang", "proDisList.size():" + discussItems.size());
			discussList.removeFooterView(loadMoreFooter);
			if(discussAdapter.getCount() == 0) {
				discussList.setVisibility(View.GONE);
				discussEmptyView.setVisibility(View.VISIBLE);
			}
		} else {
			discussList.setVisibility(View.VISIBLE);
			discussEmptyView.setVisibility(View.GONE);
			if (discusses.size() < 10) {
				discussList.removeFooterView(loadMoreFooter);
			} else {
				discussPage++;
			}
			discussItems = discusses;
			for (Discuss discuss : discusses) {
				discussAdapter.addDiscuss(discuss);
			}
			discussList.setSelection(discussPosition - discussOffset + 1);
			discussAdapter.notifyDataSetChanged();
		}
		loadMoreText.setText(R.string.main_navigation_more);
		discussLoaded = true;
	}

	public void getProductSuccess(ProductDetail product) {

		// All loaded flags and page counters reset so every sub-page reloads for this product.
		baseInfoShown = false;
		descLoaded = false;
		discussLoaded = false;
		consultLoaded = false;
		stockLoaded = false;
		recommendLoaded = false;
		discussPage = consultPage = 1;
		// 当前页改为基本信息页
		inSubPage = false;

		// Only the base-info page adds the ask-question header button.
		showTitleAndViews(R.string.product_base_info, R.id.head_back_btn, R.id.head_right_btn_ask_question);
		showOnly(baseInfoView);

		// 显示相应的内容
		baseInfoView.setVisibility(View.VISIBLE);
		goodsSplitView = findViewById(R.id.goods_split_attr);
		stockSplitView = findViewById(R.id.stock_split_attr);
		orderActView = findViewById(R.id.order_act);
		productNameView = ((TextView) findViewById(R.id.txt_product_name));
		priceView = ((TextView) findViewById(R.id.txt_product_price));
		marketPriceView = ((TextView) findViewById(R.id.txt_product_market_price));
		splitAttrLabel = ((TextView) findViewById(R.id.txt_split_attr));
		splitValView = ((TextView) findViewById(R.id.txt_split_val));
		stockAttrLabel = ((TextView) findViewById(R.id.txt_stock_attr));
		stockValView = ((TextView) findViewById(R.id.txt_stock_val));
		orderActText = ((TextView) findViewById(R.id.txt_product_order_act));
		freightView = ((TextView) findViewById(R.id.txt_freight));
		discountView = ((TextView) findViewById(R.id.txt_product_price_discount));
		imagesGallery = ((Gallery) findViewById(R.id.img_products));

		((Button) findViewById(R.id.head_back_btn))
				.setOnClickListener(new ProductBackClickListener(this));

		((Button) findViewById(R.id.head_right_btn_ask_question))
				.setOnClickListener(new AskQuestionClickListener(this));

		((Button) findViewById(R.id.btn_add_cart))
				.setOnClickListener(new AddCartClickListener(this));
		imagesGallery.setOnItemClickListener(new GalleryItemClickListener(this));

		productNameView.setText(Html.fromHtml(product.getTitle()));

		priceView.setText(product.getPriceText());

		marketPriceView.setText(PriceFormatter.formatPrice(product.getMarket_price()));
		// setFlags replaces the paint's flags rather than adding to them, so only the
		// strike-through flag stays set.
		marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		if (StringUtils.isEmpty(product.getSplit_name())) {
			// 基础属性
			goodsSplitView.setVisibility(View.GONE);
		} else {
			goodsSplitView.setVisibility(View.VISIBLE);
			// 基础属性值
			splitAttrLabel.setText(product.getSplit_name() + "：");
			splitValView.setText(product.getSplit_value());
		}

		if (StringUtils.isEmpty(product.getStock_name())) { // 库存属性
			stockSplitView.setVisibility(View.GONE);
		} else {
			stockSplitView.setVisibility(View.VISIBLE);
			stockAttrLabel.setText(product.getStock_name() + "：");
			stockValView.setText(product.getStockValString());
		}
		if (StringUtils.isEmpty(product.getOrder_act())) { // 活动促销
			orderActView.setVisibility(View.GONE);
		} else {
			orderActView.setVisibility(View.VISIBLE);
			orderActText.setText(product.getOrder_act());
		}

		// The badge shows when price is 0 or discount lies strictly between 0 and 10, so a
		// discount of 8 shows 8折; a discount of 0 or 10 at a nonzero price hides it.
		if (product.getPrice() == 0
				|| (product.getDiscount() > 0 && product.getDiscount() < 10)) {// 商品折扣
			discountView.setText(product.getDiscount() + "折");
			discountView.setVisibility(View.VISIBLE);
		} else {
			discountView.setVisibility(View.GONE);
		}

		freightView.setText(product.getFreightStr());
		imagesGallery.setAdapter(new GalleryAdapter(this, product.getImgs())); // 显示图片

		// Stored only after the views are filled; showStockAttrOrAddToCart and addToCart read this
		// field.
		this.product = product;

		stopLoading();

		baseInfoShown = true;
	}

	public void getSameCateTopSaleSuccess(List<Product> productList) {
		stopLoading();
		if (productList != null && productList.size() > 0) {
			recommendEmptyView.setVisibility(View.GONE);
			recommendGrid.setVisibility(View.VISIBLE);
			// Rows are handed to the adapter's addProducts, not set as a replacement list.
			recommendAdapter.addProducts(productList);
		} else {
			recommendEmptyView.setVisibility(View.VISIBLE);
			recommendGrid.setVisibility(View.GONE);
		}
		recommendAdapter.notifyDataSetChanged();
		recommendLoaded = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product);

		productId = getIntent().getLongExtra("gd_id", 0);

		showTitleAndViews(R.string.product_base_info, R.id.head_back_btn);

		loadMoreFooter = getLayoutInflater().inflate(R.layout.load_more, null);
		loadMoreText = ((TextView) loadMoreFooter
				.findViewById(R.id.btn_load_more));

		// 基本信息
		baseInfoView = findViewById(R.id.product_base_info);
		// 详情
		descLayout = (FrameLayout) findViewById(R.id.pro_goods_desc);
		// 推荐
		recommendLayout = findViewById(R.id.ll_product_recommend);
		// 属性
		attrLayout = findViewById(R.id.product_attr);
		// 评论
		discussLayout = findViewById(R.id.product_discuss);
		// 咨询
		consultLayout = findViewById(R.id.product_consult);
		// Lists every section layout that showOnly must hide; its order does not matter to
		// showOnly.
		sectionViews = new View[] { baseInfoView, attrLayout, descLayout, recommendLayout,
				discussLayout, consultLayout };

		descButton = (ImageButton) findViewById(R.id.image_button_desc);
		discussButton = (ImageButton) findViewById(R.id.image_button_discuss);
		consultButton = (ImageButton) findViewById(R.id.image_button_consult);
		recommendButton = (ImageButton) findViewById(R.id.image_button_recommend);
		// Base info has no button here, so showProduct deselects all four.
		sections = new ImageButton[] { descButton, discussButton,
				consultButton, recommendButton };

		descButton.setOnClickListener(new DescButtonClickListener(this));
		discussButton.setOnClickListener(new DiscussButtonClickListener(this));
		consultButton.setOnClickListener(new ConsultButtonClickListener(this));
		recommendButton.setOnClickListener(new RecommendButtonClickListener(this));

		showProduct(productId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back inside a sub-page returns to base info and is consumed; otherwise the base class
		// handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && inSubPage) {
			showProduct(productId);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Hides WebView's zoom buttons by using reflection to place a controller with hidden controls
	 * into WebView's private mZoomButtonsController field. Where that field does not exist or
	 * access is refused, the exception is printed and the zoom controls stay as they are.
	 */
	public void setZoomControlGone(View view) {
		Field controlsField;
		try {
			controlsField = WebView.class
					.getDeclaredField("mZoomButtonsController");
			controlsField.setAccessible(true);
			ZoomButtonsController controller = new ZoomButtonsController(
					view);
			controller.getZoomControls().setVisibility(View.GONE);
			try {
				controlsField.set(view, controller);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
}
