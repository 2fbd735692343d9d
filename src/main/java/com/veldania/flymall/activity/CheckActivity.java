/*
 * Builds one Order for the chosen cart rows and submits it. onCreate sets the order's defaults and
 * shows the rows and prices at once, then keeps a loading dialog up while the presenter fetches
 * the checkout info. getCheckInfoSuccess supplies the default address and the lists that the row
 * dialogs choose from. The dialog listeners write each choice into order and call updatePrice when
 * an amount changes. After a successful submit, CartIdUploadThread starts and a dialog that cannot
 * be cancelled shows the order id.
 */
package com.veldania.flymall.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldania.flymall.AppContext;
import com.veldania.flymall.adapter.CartAdapter;
import com.veldania.flymall.adapter.CouponAdapter;
import com.veldania.flymall.api.AddressPresenter;
import com.veldania.flymall.api.DataCallback;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.db.CartManager;
import com.veldania.flymall.db.entity.CartItem;
import com.veldania.flymall.model.Address;
import com.veldania.flymall.model.Coupon;
import com.veldania.flymall.model.Order;
import com.veldania.flymall.model.PayMethod;
import com.veldania.flymall.model.PaymentOption;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall.util.StringUtils;
import com.veldania.flymall1004289.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Checkout of the cart rows in "cart_ids": the default address, coupons, pay methods and delivery
 * options come from the server; the rows' listeners fill the order, which is checked by
 * validateOrder and then sent.
 */
public class CheckActivity extends BaseActivity implements DataCallback {
	Order order;
	/**
	 * The ids from the intent; CartManager.getItemsByIds turns them into cartItems.
	 */
	String[] cartIds;
	List<CartItem> cartItems;
	View couponLayout;
	View payLayout;
	ScrollView scrollView;
	TextView invoiceView;
	View noInvoiceView;
	/**
	 * Both lists stay empty until getCheckInfoSuccess replaces them, so a row dialog opened
	 * earlier lists nothing.
	 */
	List<Coupon> coupons = new ArrayList<Coupon>();
	List<PayMethod> payMethods = new ArrayList<PayMethod>();
	/** The delivery options but the ship-type-4 one, which is fixedOption: cash on delivery needs it. */
	List<PaymentOption> paymentOptions = new ArrayList<PaymentOption>();
	/**
	 * Null until the info arrives, and also when the reply has no option with ship type 4.
	 */
	PaymentOption fixedOption;
	Coupon selectedCoupon;
	/**
	 * Shown in onCreate and dismissed by each reply callback.
	 */
	ProgressDialog progressDialog;
	AddressPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check);
		showTitleAndViews(R.string.check_title, R.id.head_back_btn);
		findViewById(R.id.head_back_btn).setOnClickListener(new FinishActivityClickListener(this));
		scrollView = (ScrollView) findViewById(R.id.check_scroll);
		couponLayout = findViewById(R.id.check_coupon_layout);
		payLayout = findViewById(R.id.check_pay_layout);
		invoiceView = (TextView) findViewById(R.id.check_invoice);
		noInvoiceView = findViewById(R.id.check_no_invoice);
		CheckRowClickListener rowListener = new CheckRowClickListener(this);
		findViewById(R.id.check_address).setOnClickListener(rowListener);
		couponLayout.setOnClickListener(rowListener);
		findViewById(R.id.check_invoice_layout).setOnClickListener(rowListener);
		payLayout.setOnClickListener(rowListener);
		findViewById(R.id.check_payment_layout).setOnClickListener(rowListener);
		findViewById(R.id.check_submit).setOnClickListener(new SubmitOrderClickListener(this));

		cartIds = getIntent().getStringArrayExtra("cart_ids");
		cartItems = CartManager.getItemsByIds(cartIds);
		LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.check_items);
		CartAdapter adapter = new CartAdapter(this, cartItems);
		// Each adapter row is added to the linear layout as its own view, so every row is laid out
		// in full inside the scrolling form rather than recycled.
		for (int i = 0; i < adapter.getCount(); i++) {
			itemsLayout.addView(adapter.getView(i, null, itemsLayout));
		}
		long userId = AppContext.getInstance().getUserId();
		// Defaults are no coupon, no invoice and zero freight. updatePrice parses freight and
		// coupon_amount as doubles, so both must hold numeric strings before it runs.
		order = new Order();
		order.setUserid(String.valueOf(userId));
		order.setCouid("");
		order.setCoupon_amount("0");
		order.setHasinv("0");
		order.setInvt("");
		order.setInvc("");
		order.setFreight("0");
		// Shows the goods total before any server reply.
		updatePrice();

		// Stays up until getCheckInfoSuccess or onError dismisses it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
		presenter = new AddressPresenter(this);
		presenter.prepare();
		presenter.getCheckInfo(userId);
	}

	public void getCheckInfoSuccess(JSONObject info) {
		progressDialog.dismiss();
		// A reply without an address leaves addrid unset, so validateOrder answers 3 until an
		// address is chosen.
		Address address = info.getObject("address", Address.class);
		if (address != null) {
			showAddress(address);
		}
		coupons = JSON.parseArray(info.getString("coupons"), Coupon.class);
		payMethods = JSON.parseArray(info.getString("payMethods"), PayMethod.class);
		// Ship type 4 goes to fixedOption and is kept out of the delivery dialog; every other
		// option is listed. A later type-4 option replaces an earlier one.
		for (PaymentOption option : JSON.parseArray(info.getString("paymentOptions"), PaymentOption.class)) {
			if (option.getShip_type() == 4) {
				fixedOption = option;
			} else {
				paymentOptions.add(option);
			}
		}
		// Runs ScrollToTopTask later on the UI thread, after this callback returns.
		scrollView.post(new ScrollToTopTask(this));
	}

	public void submitOrderSuccess(String orderId) {
		progressDialog.dismiss();
		// The upload runs on its own thread while the dialog is shown.
		new CartIdUploadThread(this).start();
		new AlertDialog.Builder(this).setMessage("订单提交成功，订单号：" + orderId).setCancelable(false)
				.setPositiveButton("确定", new DialogFinishListener(this)).show();
	}

	@Override
	public void onError(String msg) {
		progressDialog.dismiss();
		ToastUtil.showToast(this, msg);
	}

	/** The address chosen in AddressListActivity (type 1); back from there brings none. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any result that carries an address replaces the
		// shown one.
		if (data != null && data.getSerializableExtra("address") != null) {
			showAddress((Address) data.getSerializableExtra("address"));
			scrollView.post(new ScrollToOriginTask(this));
		}
	}

	void showAddress(Address address) {
		// The order keeps only the address id; the name, phone and address text are only for
		// display.
		order.setAddrid(String.valueOf(address.getId()));
		((TextView) findViewById(R.id.check_address))
				.setText(address.getName() + "  " + address.getPhone() + "\n" + address.getAddress());
	}

	/** Sets the order's goods and total amounts: goods + freight - coupon. */
	void updatePrice() {
		// Example: goods 100, freight 10 and a 15 coupon give goods_amount "100.00" and
		// total_amount "95.00". Locale.US keeps the dot as decimal separator on any device locale.
		double goods = CartActivity.goodsAmount(cartItems);
		// Double.parseDouble throws on a non-numeric or null string, which is why onCreate sets
		// "0" first.
		double freight = Double.parseDouble(order.getFreight());
		double coupon = Double.parseDouble(order.getCoupon_amount());
		order.setGoods_amount(String.format(Locale.US, "%.2f", goods));
		order.setTotal_amount(String.format(Locale.US, "%.2f", goods + freight - coupon));
		((TextView) findViewById(R.id.check_price)).setText(getString(R.string.check_price_detail,
				PriceFormatter.formatPrice(goods), PriceFormatter.formatPrice(freight), PriceFormatter.formatPrice(coupon)));
		((TextView) findViewById(R.id.check_total)).setText(PriceFormatter.formatPrice(goods + freight - coupon));
	}

	/** Asks for the invoice's type and title. */
	void showInvoiceDialog() {
		// The inflated form is handed to InvoiceSaveListener together with the activity.
		View form = getLayoutInflater().inflate(R.layout.check_invoice, null);
		new AlertDialog.Builder(this).setTitle("发票信息").setView(form)
				.setPositiveButton("确定", new InvoiceSaveListener(this, form)).show();
	}

	/**
	 * CouponAdapter and CouponSelectListener get the same list, so a tapped position means the
	 * same coupon in both.
	 */
	static void showCouponDialog(CheckActivity activity, List<Coupon> coupons) {
		new AlertDialog.Builder(activity).setTitle("选择优惠券")
				.setAdapter(new CouponAdapter(activity, coupons), new CouponSelectListener(activity, coupons)).show();
	}

	static String couponText(Coupon coupon) {
		return "减" + PriceFormatter.formatPrice(coupon.getPrice());
	}

	static String platformName(CheckActivity activity, String platform) {
		// Comparing on the literal lets a null platform pass through and come back as null; any
		// unknown code is shown as is.
		if ("cod".equals(platform)) {
			return activity.getString(R.string.pay_cod);
		} else if ("alipay".equals(platform)) {
			return activity.getString(R.string.pay_alipay);
		} else if ("wxpay".equals(platform)) {
			return activity.getString(R.string.pay_wxpay);
		}
		return platform;
	}

	/** Puts the delivery option and its freight into the order. */
	static void applyPaymentOption(CheckActivity activity, PaymentOption option) {
		((TextView) activity.findViewById(R.id.check_order_payment_content)).setText(option.getName());
		// Ship id, ship type and freight are stored as strings; updatePrice then parses freight
		// back, so a freight of 8.0 becomes "8.0" and counts as 8.0 in the total.
		activity.order.setShipid(String.valueOf(option.getId()));
		activity.order.setShipt(String.valueOf(option.getShip_type()));
		activity.order.setFreight(String.valueOf(option.getFreight()));
		activity.updatePrice();
	}

	/**
	 * 1 when the order can be sent; otherwise what it lacks: 2 items, 3 an address, 4 a pay method,
	 * 5 a delivery option, 6 the title of the invoice it asks for.
	 */
	static int validateOrder(Order order) {
		// The checks run in a fixed order and the first gap wins; for example, an order with items
		// but no address and no pay method gives 3.
		if (order.getArtis() == null || order.getArtis().isEmpty()) {
			return 2;
		} else if (StringUtils.isEmpty(order.getAddrid())) {
			return 3;
		} else if (StringUtils.isEmpty(order.getPayid())) {
			return 4;
		} else if (StringUtils.isEmpty(order.getShipid())) {
			return 5;
		} else if ("1".equals(order.getHasinv()) && StringUtils.isEmpty(order.getInvc())) {
			return 6;
		}
		return 1;
	}

	static String errorMessage(int code) {
		// Codes 2 to 5 have their own text; every other code, 1 included, gets the invoice-title
		// text.
		switch (code) {
		case 2:
			return "没有要结算的商品";
		case 3:
			return "请选择收货地址";
		case 4:
			return "请选择支付方式";
		case 5:
			return "请选择配送方式";
		default:
			return "请填写发票抬头";
		}
	}
}
