/*
 * Shows one product's detail screen and switches among four panels held in views: base info, stock
 * attribute choice, description and same-category recommendations. Each panel's data is requested
 * through an AddressPresenter with this activity as callback. The matching success method fills
 * the panel and sets its loaded flag, so later visits only re-show it. inDetail records whether a
 * sub-panel is open, and back presses and errors route through backOrFinish to return to base info
 * or close the screen. getProductSuccess clears every loaded flag, so a newly loaded product
 * rebuilds each panel on its first visit.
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
import com.veldania.flymall.adapter.GalleryAdapter;
import com.veldania.flymall.adapter.ProductCommonAdapter;
import com.veldania.flymall.adapter.StockAttrAdapter;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.db.CartManager;
import com.veldania.flymall.db.entity.CartItem;
import com.veldania.flymall.model.Product;
import com.veldania.flymall.bean.ProductDetail;
import com.veldania.flymall.bean.StockValue;
import com.veldania.flymall.api.AddressPresenter;
import com.veldania.flymall.api.DataCallback;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall.util.StringUtils;
import com.veldania.flymall1004289.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class BetaProductActivity extends BaseActivity implements DataCallback {

	/**
	 * The FrameLayout holding the description WebView, one of the four panels that showOnly
	 * toggles.
	 */
	FrameLayout descContainer = null;
	/**
	 * Together with goodsId, decides whether loadProduct can re-show base info without a request.
	 */
	private boolean productLoaded = false;
	/**
	 * These flags mark whether each panel has been built, and getProductSuccess resets all of
	 * them. inDetail is true while any panel other than base info is showing.
	 */
	boolean descLoaded = false, attrLoaded = false,
			recommendLoaded = false, inDetail = false;

	private LinearLayout descEmptyView;
	private Gallery gallery;
	private TextView productNameText, priceText, marketPriceText, splitAttrText,
			splitValText, stockAttrText, stockValText, orderActText, discountText, freightText;
	private View goodsSplitAttr, stockSplitAttr, orderActView;
	private WebView webView;
	ProductDetail product;
	long goodsId;
	private View baseInfoView;
	View recommendView, attrView;
	/**
	 * Stays empty until onCreate fills it, so showOnly hides nothing if it is called earlier.
	 */
	private View[] views = {};
	ImageButton[] tabButtons = {};
	ListView stockAttrList;
	GridView recommendGrid;
	LinearLayout recommendEmpty;
	ProductCommonAdapter recommendAdapter;
	ImageButton descButton, recommendButton;

	ProgressDialog progressDialog;
	/**
	 * A fresh presenter is made for each request, and the field keeps only the latest one.
	 */
	AddressPresenter productLoader;
	/**
	 * refresh posts to this handler, and DetailHandler decides what that message does.
	 */
	private Handler handler = new DetailHandler(this);

	void loadProduct(long gd_id) {
		inDetail = false;
		// When the same product is already loaded, base info is only re-shown. A different id, or
		// no product yet, starts a load whose reply arrives in getProductSuccess or onError.
		if (productLoaded && this.goodsId == gd_id) {
			showTitleAndViews(R.string.product_base_info, R.id.head_back_btn);
			showOnly(baseInfoView);
		} else {
			this.goodsId = gd_id;
			showProgress(getString(R.string.product_loading));
			productLoader = new AddressPresenter(this);
			productLoader.prepare();
			productLoader.getProduct(gd_id);
		}
		// Both paths leave every tab unselected, because base info has no tab of its own.
		for (ImageButton b : tabButtons)
			b.setSelected(false);
	}

	/**
	 * Builds a cart row from the current product, stores it through CartManager, then offers
	 * go-to-cart or continue-shopping. product must already be set by getProductSuccess. The
	 * caller supplies articleId and price.
	 */
	void addToCart(long articleId, String stockAttrStr, double price) {
		CartItem item = new CartItem();
		item.setGd_id(goodsId);
		item.setArticle_id(articleId);
		item.setUser_id(AppContext.getInstance().getUserId());

		// The first image becomes the cart thumbnail. With no images the field stays unset.
		if (product.getImgs() != null && product.getImgs().size() > 0) {
			item.setImg_remote(product.getImgs().get(0));
		}

		item.setPrice(price);
		item.setName(product.getName());
		boolean stockAttrAlready = product.hasStockAttr();
		// The stock attribute is stored as name:value, so a stock name Size with the value XL
		// gives Size:XL. A null or blank value leaves it unset.
		if (stockAttrAlready && stockAttrStr != null && stockAttrStr.length() > 0) {
			item.setStock_attr(product.getStock_name() + ":"
					+ stockAttrStr);
			backOrFinish();
		}
		item.setAct_id(product.getAct_id());

		CartManager.addItem(item);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.add_to_cart_success);
		
		builder.setPositiveButton(R.string.go_to_cart,
				new GoToCartListener(this));
		builder.setNegativeButton(R.string.continue_shopping,
				new ContinueShoppingListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Makes v visible and hides every other non-null panel in views. A null v just hides all of
	 * them.
	 */
	private void showOnly(View v) {
		if (v != null) v.setVisibility(View.VISIBLE);
		for (View i : views) if (i != null && v != i) i.setVisibility(View.GONE);
	}

	/**
	 * 选中指定的标签按钮，其余标签按钮取消选中
	 */
	void selectTab(ImageButton button) {
		if (button != null) button.setSelected(true);
		for (ImageButton b : tabButtons) if (b != null && button != b) b.setSelected(false);
	}

	/**
	 * 显示商品描述，未加载时先请求描述数据
	 */
	void showGoodsDesc(long gd_id) {
		inDetail = true;
		// The first visit only sends the request, and the panel appears later in
		// getGoodsDescSuccess. Unlike showRecommend, no progress dialog is shown while it waits.
		if (!descLoaded) {
			productLoader = new AddressPresenter(this);
			productLoader.prepare();
			productLoader.getGoodsDesc(gd_id);
		} else {
			showTitleAndViews(R.string.product_desc, R.id.head_back_btn);
			showOnly(descContainer);
		}
	}

	/**
	 * 有库存属性时显示属性选择页，否则直接加入购物车
	 */
	void selectStockAttrOrAddToCart() {
		// With no product loaded yet, this does nothing.
		if (product != null) {
			if (product.hasStockAttr()) {
				List<StockValue> stockVals = product.getStock_vals();
				inDetail = true;
				showTitleAndViews(R.string.select_product_base_info, R.id.head_back_btn);
				// The list is wired once per loaded product. getProductSuccess clears attrLoaded,
				// so a new product rebuilds the list with its own stock values.
				if (!attrLoaded) {
					showOnly(attrView);
					((TextView) findViewById(R.id.txt_tip_attr))
							.setText(getString(R.string.select) + product.getStock_name() + "：");
					stockAttrList = (ListView) findViewById(R.id.list_stock_attr);
					stockAttrList.setOnItemClickListener(new StockAttrItemClickListener(this));
					StockAttrAdapter stockAttrAdapter = new StockAttrAdapter(this, stockVals);
					stockAttrList.setAdapter(stockAttrAdapter);
					attrLoaded = true;
				} else {
					showOnly(attrView);
				}
			} else {
				// With no stock attribute, the product's own article id and price go straight to
				// the cart.
				addToCart(product.getArticle_id(), null, product.getPrice());
			}
		}
	}

	/**
	 * 显示同类热销推荐，未加载时先请求推荐数据
	 */
	void showRecommend() {
		inDetail = true;
		if (!recommendLoaded) {
			showOnly(recommendView);
			showTitleAndViews(R.string.product_recommend, R.id.head_back_btn);
			recommendGrid = (GridView) findViewById(R.id.gv_product_list);
			recommendEmpty = (LinearLayout) findViewById(R.id.ll_product_recommend_empty);
			recommendAdapter = new ProductCommonAdapter(this, true);
			recommendGrid.setAdapter(recommendAdapter);
			recommendGrid.setOnItemClickListener(new RecommendItemClickListener(this));
			showProgress(getString(R.string.product_loading));
			productLoader = new AddressPresenter(this);
			productLoader.prepare();
			// Asks for up to 10 same-category best sellers. The reply is handled in
			// getSameCateTopSaleSuccess, which relies on the grid, empty view and adapter set just
			// above.
			productLoader.getSameCateTopSale(goodsId, 10);
		} else {
			showTitleAndViews(R.string.product_recommend, R.id.head_back_btn);
			showOnly(recommendView);
		}
	}

    /**
     * One ProgressDialog is created lazily and then reused, so later calls only change the message
     * and show it again. Back can cancel it, but a touch outside cannot.
     */
    final void showProgress(String msg) {
    	if (progressDialog == null) {
    		progressDialog = new ProgressDialog(this);
    		progressDialog.setIndeterminate(true); 
    		progressDialog.setMessage(msg); 
    		progressDialog.setCancelable(true); 
    		progressDialog.setCanceledOnTouchOutside(false);
    		progressDialog.show();
    	} else {
    		progressDialog.setMessage(msg);
    		progressDialog.show();
    	}
    }

	/**
	 * From a sub-panel this returns to base info through loadProduct, which skips the request when
	 * the same product is loaded. From base info it closes the activity.
	 */
	final void backOrFinish() {
		if (inDetail)
			loadProduct(goodsId);
		else
			finish();
	}

	/**
	 * Posts an empty message with what 0, so the handler's work runs later on its looper, not
	 * inline.
	 */
	public final void refresh() {
		handler.sendEmptyMessage(0);
	}

	@Override
	public final void onError(String errorMsg) {
		// Runs the handler refresh first, then leaves the open sub-panel or, from base info, the
		// whole screen.
		refresh();
		backOrFinish();
	}

	/**
	 * The question asked through AskQuestionClickListener was taken.
	 */
	public void addQuestionSuccess(String consultCount) {
		ToastUtil.show(this, R.string.question_sent);
	}

	/**
	 * Called after showGoodsDesc requests the description. An empty desc shows the empty view.
	 * Otherwise the page is loaded from the server URL, and desc only decides which branch runs.
	 */
	public void getGoodsDescSuccess(String desc) {
		showTitleAndViews(R.string.product_desc, R.id.head_back_btn);
		showOnly(descContainer);
		descContainer.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.web_goods_desc);
		descEmptyView = (LinearLayout) findViewById(R.id.ll_product_desc_empty);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// Built-in zoom stays on for pinch gestures, while setZoomControlGone hides the on-screen
		// buttons.
		this.setZoomControlGone(webView);
		if (TextUtils.isEmpty(desc)) {
			webView.setVisibility(View.GONE);
			descEmptyView.setVisibility(View.VISIBLE);
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			webView.getSettings().setJavaScriptEnabled(true);
			
			// 按dp计算网页内容宽度
			int width = new BigDecimal(dm.widthPixels).divide(new BigDecimal(dm.density), 0, RoundingMode.DOWN).intValue() - 
					new BigDecimal(12).multiply(new BigDecimal(dm.density)).intValue() - 5;
			// width is the screen width in dp rounded down, minus 12 times density truncated,
			// minus 5. For 1080 pixels at density 3.0 that is 360 − 36 − 5 = 319, sent with gd_id
			// as query parameters.
			webView.loadUrl(getString(R.string.WEB_DOMAIN)+"/kp/module/product/showDesc?gd_id="+this.goodsId+"&width="+width);
			webView.setVisibility(View.VISIBLE);
			descEmptyView.setVisibility(View.GONE);
		}
		// Set even when desc is empty, so a later visit only re-shows the panel.
		descLoaded = true;
	}

	public void getProductSuccess(ProductDetail pro) {
		// Clearing every flag first makes each sub-panel rebuild for the product just received.
		productLoaded = descLoaded = attrLoaded = recommendLoaded = inDetail = false;
		showTitleAndViews(R.string.product_base_info, R.id.head_back_btn, R.id.head_right_btn_ask_question);
		showOnly(baseInfoView);
		baseInfoView.setVisibility(View.VISIBLE);
		goodsSplitAttr = findViewById(R.id.goods_split_attr);
		stockSplitAttr = findViewById(R.id.stock_split_attr);
		orderActView = findViewById(R.id.order_act);
		productNameText = (TextView) findViewById(R.id.txt_product_name);
		priceText = (TextView) findViewById(R.id.txt_product_price);
		marketPriceText = (TextView) findViewById(R.id.txt_product_market_price);
		splitAttrText = (TextView) findViewById(R.id.txt_split_attr);
		splitValText = (TextView) findViewById(R.id.txt_split_val);
		stockAttrText = (TextView) findViewById(R.id.txt_stock_attr);
		stockValText = (TextView) findViewById(R.id.txt_stock_val);
		orderActText = (TextView) findViewById(R.id.txt_product_order_act);
		freightText = (TextView) findViewById(R.id.txt_freight);
		discountText = (TextView) findViewById(R.id.txt_product_price_discount);
		gallery = (Gallery) findViewById(R.id.img_products);
		
		Button btn = (Button)findViewById(R.id.head_back_btn);
        btn.setOnClickListener(new BackClickListener(BetaProductActivity.this));
        
        //提问
        Button btnQuestion = (Button)findViewById(R.id.head_right_btn_ask_question);
        btnQuestion.setOnClickListener(new AskQuestionClickListener(BetaProductActivity.this));
        
        //注册加入购物车
		Button button = (Button) findViewById(R.id.btn_add_cart);
		button.setOnClickListener(new AddCartClickListener(BetaProductActivity.this));
		
		/**
		 * 商品gallery点击事件
		 */
		gallery.setOnItemClickListener(new GalleryClickListener(BetaProductActivity.this));
		
		// The title is rendered through Html.fromHtml, so any markup in it is formatted, not shown
		// raw.
		productNameText.setText(Html.fromHtml(pro.getTitle()));
		priceText.setText(pro.getPriceText());
		marketPriceText.setText(PriceFormatter.formatPrice(pro.getMarket_price()));
		// setFlags replaces the paint's flags with strike-through alone.
		marketPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
		// Each optional row is hidden when its source string is empty.
		if (StringUtils.isEmpty(pro.getSplit_name())) {
			goodsSplitAttr.setVisibility(View.GONE);
		} else {
			goodsSplitAttr.setVisibility(View.VISIBLE);
			splitAttrText.setText(pro.getSplit_name() + "：");
			splitValText.setText(pro.getSplit_value());
		}
		if (StringUtils.isEmpty(pro.getStock_name())) {
			stockSplitAttr.setVisibility(View.GONE);
		} else {
			stockSplitAttr.setVisibility(View.VISIBLE);
			stockAttrText.setText(pro.getStock_name() + "：");
			stockValText.setText(pro.getStockValString());

		}
		if (StringUtils.isEmpty(pro.getOrder_act())) {
			orderActView.setVisibility(View.GONE);
		} else {
			orderActView.setVisibility(View.VISIBLE);
			orderActText.setText(pro.getOrder_act());
		}
		
		// The badge is hidden only when the price is nonzero and the discount is not strictly
		// between 0 and 10. A discount of 8.5 shows 8.5折. A discount of 10 with price 99 hides it.
		// A price of 0 shows it whatever the discount.
		if (pro.getPrice() != 0.0
				&& !( (pro.getDiscount() > 0.0f) && (pro.getDiscount() < 10.0f) )) {
			discountText.setVisibility(View.GONE);
		} else {
			discountText.setText( pro.getDiscount() + "折");
			discountText.setVisibility(View.VISIBLE);
		}
		freightText.setText(pro.getFreightStr());
		gallery.setAdapter(new GalleryAdapter(this, pro.getImgs()));
		// product is assigned only after the views are filled, and productLoaded comes last, so
		// loadProduct's shortcut applies only after a full success.
		product = pro;
		refresh();
		productLoaded = true;
	}

	/**
	 * A null or empty list shows the empty view instead of the grid. recommendLoaded is set in
	 * both cases, so the request is not repeated.
	 */
	public void getSameCateTopSaleSuccess(List<Product> list) {
		refresh();
		if (list != null && list.size() > 0) {
			recommendEmpty.setVisibility(View.GONE);
			recommendGrid.setVisibility(View.VISIBLE);
			recommendAdapter.addProducts(list);			
		} else {
			recommendEmpty.setVisibility(View.VISIBLE);
			recommendGrid.setVisibility(View.GONE);
		}
		recommendAdapter.notifyDataSetChanged();
		recommendLoaded = true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beta_product);
		// gd_id defaults to 0 when the intent has no such extra.
		goodsId = this.getIntent().getLongExtra("gd_id", 0);
		showTitleAndViews(R.string.product_base_info, R.id.head_back_btn);
		baseInfoView = findViewById(R.id.product_base_info);
		descContainer = (FrameLayout) findViewById(R.id.pro_goods_desc);
		recommendView = findViewById(R.id.ll_product_recommend);
		attrView = findViewById(R.id.product_attr);
		
		// showOnly needs all four panels here; their order does not matter to it.
		views = new View[] {baseInfoView, attrView, descContainer, recommendView};
		descButton = (ImageButton) findViewById(R.id.image_button_desc);
		recommendButton = (ImageButton) findViewById(R.id.image_button_recommend);
		tabButtons = new ImageButton[] {descButton, recommendButton};
		descButton.setOnClickListener(new DescButtonListener(BetaProductActivity.this));
		recommendButton.setOnClickListener(new RecommendButtonListener(BetaProductActivity.this));
		
		loadProduct(goodsId);
	}

	/**
	 * 在详情子页面时拦截系统返回键，返回商品基础信息页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back from a sub-panel returns to base info and is consumed. Otherwise the default
		 // handling runs.
		 if(keyCode == KeyEvent.KEYCODE_BACK && inDetail) {
			loadProduct(goodsId);
			return true;
			 
		 } else {
			 return super.onKeyDown(keyCode, event);
		 }
	}
	
    /**
     * Swaps a private WebView field, found by reflection, for a ZoomButtonsController whose
     * controls are hidden. If the field is missing or cannot be set, the exception is printed and
     * the view is left unchanged.
     */
    public void setZoomControlGone(View view) {
        Field controlsField;
        try {
            controlsField = WebView.class.getDeclaredField("mZoomButtonsController");
            controlsField.setAccessible(true);
            ZoomButtonsController controller = new ZoomButtonsController(view);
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
