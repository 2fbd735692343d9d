/*
 * Covers the cart and checkout screens end to end. It checks the cart's rows and totals, how
 * payment, delivery, coupon and invoice choices change the Order and its total, and which
 * incomplete orders are refused before sending. It also checks what happens when the server stores
 * or refuses an order. The helpers fill the local cart through CartManager, open checkout from the
 * cart's own intent and pick items from the most recent AlertDialog.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldania.flymall.ShopTest;
import com.veldania.flymall.db.CartManager;
import com.veldania.flymall.db.entity.CartItem;
import com.veldania.flymall1004289.R;
import com.veldania.shopserver.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CartCheckTest extends ShopTest {

	/**
	 * Each call adds one unit. The same gd_id, article and attribute added twice becomes one cart
	 * row shown as "× 2".
	 */
	static void addToCart(long gdId, long articleId, String attr, double price) {
		CartItem item = new CartItem();
		item.setGd_id(gdId);
		item.setArticle_id(articleId);
		item.setName("商品" + gdId);
		item.setStock_attr(attr);
		item.setPrice(price);
		CartManager.addItem(item);
	}

	/** Two phones (4999) and a rice bag (69.9): goods 10067.90. */
	static void fillCart() {
		// The goods amount is 2 × 4999 + 69.9 = 10067.90, and every total below starts from it.
		addToCart(101, 1011, "雅川青", 4999);
		addToCart(101, 1011, "雅川青", 4999);
		addToCart(118, 1180, "", 69.9);
	}

	static CheckActivity openCheck() throws Exception {
		CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
		cart.findViewById(R.id.cart_checkout).performClick();
		final CheckActivity check = Robolectric
				.buildActivity(CheckActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
		// Waits until the activity's fixedOption field is set, before any choice is made.
		waitUntil(() -> check.fixedOption != null);
		return check;
	}

	static void choose(CheckActivity check, int row, int item) {
		check.findViewById(row).performClick();
		pickItem(item);
	}

	static void pickItem(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Presses the dialog's OK button, whose handler runs on the main looper. */
	static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void cartOpensCheckoutWithItsRows() throws Exception {
		fillCart();
		CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
		ListView list = (ListView) cart.findViewById(R.id.cart_list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("雅川青", ((TextView) row.findViewById(R.id.cart_item_attr)).getText().toString());
		assertEquals("¥4999.00 × 2", ((TextView) row.findViewById(R.id.cart_item_price)).getText().toString());
		assertEquals("¥10067.90", text(cart, R.id.cart_total));

		cart.findViewById(R.id.cart_checkout).performClick();
		Intent intent = shadowOf(cart).getNextStartedActivity();
		assertEquals(CheckActivity.class.getName(), intent.getComponent().getClassName());
		// Checkout receives the cart row ids as a string array, one id per row rather than per
		// unit.
		assertArrayEquals(new String[] { "1", "2" }, intent.getStringArrayExtra("cart_ids"));
		final CheckActivity check = Robolectric.buildActivity(CheckActivity.class, intent).setup().get();
		// The address line starts with the default address's name, and the order takes that
		// address's id "1".
		waitUntil(() -> text(check, R.id.check_address).startsWith("张明"));
		assertEquals(2, ((LinearLayout) check.findViewById(R.id.check_items)).getChildCount());
		assertEquals("¥10067.90", text(check, R.id.check_total));
		assertEquals("1", check.order.getAddrid());
	}

	@Test
	public void choicesChangeOrderAndTotal() throws Exception {
		fillCart();
		CheckActivity check = openCheck();
		choose(check, R.id.check_pay_layout, 1);
		assertEquals("支付宝", text(check, R.id.check_order_pay_content));
		assertEquals("2", check.order.getPayid());
		// Delivery option 0 adds a freight of 10: 10067.90 + 10 = 10077.90.
		choose(check, R.id.check_payment_layout, 0);
		assertEquals("1", check.order.getShipid());
		assertEquals("¥10077.90", text(check, R.id.check_total));

		// The coupon row opens two dialogs in turn. Item 1 in the first leads to the coupon list,
		// where item 1 is coupon 2, worth 50, giving 10077.90 - 50 = 10027.90, stored without the
		// ¥ sign.
		choose(check, R.id.check_coupon_layout, 1);
		pickItem(1);
		assertEquals("2", check.order.getCouid());
		assertEquals("减¥50.00", text(check, R.id.check_order_coupon_content));
		assertEquals("10027.90", check.order.getTotal_amount());
		// Item 0 in the first dialog drops the coupon, leaves couid empty and restores the total.
		choose(check, R.id.check_coupon_layout, 0);
		assertEquals("", check.order.getCouid());
		assertEquals("¥10077.90", text(check, R.id.check_total));

		choose(check, R.id.check_invoice_layout, 1);
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		// The invoice form is a dialog with a type choice and a title field. Choosing the company
		// type records that type in invt.
		form.findViewById(R.id.check_invoice_company).performClick();
		((EditText) form.findViewById(R.id.check_invoice_title)).setText("飞购科技");
		ok(form);
		assertEquals("1", check.order.getHasinv());
		assertEquals("单位", check.order.getInvt());
		assertEquals("单位：飞购科技", text(check, R.id.check_invoice));
		// Choosing no invoice sets hasinv back to "0" and swaps the shown invoice view for the
		// no-invoice view.
		choose(check, R.id.check_invoice_layout, 0);
		assertEquals("0", check.order.getHasinv());
		assertEquals(View.VISIBLE, check.noInvoiceView.getVisibility());
		assertEquals(View.GONE, check.invoiceView.getVisibility());
	}

	@Test
	public void cashOnDeliveryKeepsShipTypeFour() throws Exception {
		fillCart();
		CheckActivity check = openCheck();
		// Cash on delivery sets ship type 4 at once, and its freight of 15 gives 10082.90.
		choose(check, R.id.check_pay_layout, 0);
		assertEquals("货到付款", text(check, R.id.check_order_pay_content));
		assertEquals("4", check.order.getShipt());
		assertEquals("¥10082.90", text(check, R.id.check_total));
		// While paying on delivery, delivery item 1 is the option with id 3.
		choose(check, R.id.check_payment_layout, 1);
		assertEquals("3", check.order.getShipid());
		// Switching to another payment resets delivery to option 1, express. Item 1 of the list is
		// then id 2 with no freight, so the total is the goods amount again.
		choose(check, R.id.check_pay_layout, 2);
		assertEquals("1", check.order.getShipid());
		assertEquals("快递送货", text(check, R.id.check_order_payment_content));
		choose(check, R.id.check_payment_layout, 1);
		assertEquals("2", check.order.getShipid());
		assertEquals("¥10067.90", text(check, R.id.check_total));
	}

	@Test
	public void incompleteOrdersAreRefusedAndNotSent() throws Exception {
		// With an empty cart, submit is refused before payment is checked.
		CheckActivity empty = openCheck();
		empty.findViewById(R.id.check_submit).performClick();
		assertEquals("没有要结算的商品", ShadowToast.getTextOfLatestToast());

		fillCart();
		CheckActivity check = openCheck();
		// The checks run in order: payment, then delivery, then invoice title. Each refuses with
		// its own toast until it is met.
		check.findViewById(R.id.check_submit).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		choose(check, R.id.check_pay_layout, 1);
		check.findViewById(R.id.check_submit).performClick();
		assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
		choose(check, R.id.check_payment_layout, 0);
		choose(check, R.id.check_invoice_layout, 1);
		// Pressing OK with an empty title turns the invoice on without a title.
		ok(ShadowAlertDialog.getLatestAlertDialog());
		check.findViewById(R.id.check_submit).performClick();
		assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
		// validateOrder and errorMessage are static, so a missing address is checked directly:
		// code 3 maps to the address message.
		check.order.setAddrid("");
		assertEquals(3, CheckActivity.validateOrder(check.order));
		assertEquals("请选择收货地址", CheckActivity.errorMessage(3));
		// None of the refused submits reached the server.
		assertTrue(ShopServer.orders().isEmpty());
	}

	@Test
	public void submittedOrderIsStoredAndCartEmptied() throws Exception {
		fillCart();
		final CheckActivity check = openCheck();
		choose(check, R.id.check_pay_layout, 1);
		choose(check, R.id.check_payment_layout, 0);
		// Coupon 1 is worth 10 and cancels the freight of 10: 10067.90 + 10 - 10 = 10067.90.
		choose(check, R.id.check_coupon_layout, 1);
		pickItem(0);
		check.findViewById(R.id.check_submit).performClick();
		// Waits for both the stored order and the emptied cart.
		waitUntil(() -> !ShopServer.orders().isEmpty() && CartManager.getItems(0).isEmpty());
		JSONObject stored = ShopServer.orders().get(0);
		assertEquals("10067.90", stored.getString("goods_amount"));
		assertEquals("10067.90", stored.getString("total_amount"));
		assertEquals("1", stored.getString("couid"));
		// Three additions of two articles arrive as two order lines.
		assertEquals(2, stored.getJSONArray("artis").size());
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// The success dialog shows the order number the server assigned, which is 1 for the first
		// order after reset.
		assertEquals("订单提交成功，订单号：1", shadowOf(done).getMessage().toString());
		ok(done);
		// The dialog's OK button finishes checkout.
		assertTrue(check.isFinishing());
	}

	@Test
	public void serverRefusalIsShownAndCartKept() throws Exception {
		addToCart(118, 1180, "", 69.9);
		CheckActivity check = openCheck();
		choose(check, R.id.check_pay_layout, 1);
		choose(check, R.id.check_payment_layout, 1);
		choose(check, R.id.check_coupon_layout, 1);
		pickItem(0);
		check.findViewById(R.id.check_submit).performClick();
		// The server refuses because 69.9 plus freight is not enough for coupon 1, and the refusal
		// text is shown as a toast.
		waitUntil(() -> "订单金额不足以使用优惠券".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShopServer.orders().isEmpty());
		// A refused order leaves the cart as it was and checkout open.
		assertEquals(1, CartManager.getItems(0).size());
		assertFalse(check.isFinishing());
	}

	@Test
	public void addressChosenInTheListComesBackAndBackKeepsIt() throws Exception {
		fillCart();
		CheckActivity check = openCheck();
		check.findViewById(R.id.check_address).performClick();
		Intent request = shadowOf(check).getNextStartedActivity();
		// The address row starts the list with type 1. In that mode a row tap finishes the list
		// with RESULT_OK and the chosen address.
		assertEquals(1, request.getIntExtra("type", 0));
		final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, request).setup().get();
		waitUntil(() -> list.addresses.size() == 2);
		ListView rows = (ListView) list.findViewById(R.id.address_listView);
		rows.performItemClick(null, 1, 2);
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// Activities built separately are not linked, so the result is handed back to checkout by
		// hand.
		shadowOf(check).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		assertEquals("2", check.order.getAddrid());
		assertTrue(text(check, R.id.check_address).startsWith("李芳"));

		check.findViewById(R.id.check_address).performClick();
		request = shadowOf(check).getNextStartedActivity();
		AddressListActivity back = Robolectric.buildActivity(AddressListActivity.class, request).setup().get();
		// Leaving the list by back still returns RESULT_OK, and checkout keeps the address chosen
		// before, id 2.
		back.findViewById(R.id.head_back_btn).performClick();
		assertTrue(back.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
		shadowOf(check).receiveResult(request, Activity.RESULT_OK, shadowOf(back).getResultIntent());
		assertEquals("2", check.order.getAddrid());
	}
}
