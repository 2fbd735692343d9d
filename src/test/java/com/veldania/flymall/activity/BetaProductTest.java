/*
 * Opens the product screen by gd_id and waits for its product to load. It then walks the
 * description, recommendation and attribute views and the add-to-cart flow, checking what ends up
 * in the cart.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.veldania.flymall.ShopTest;
import com.veldania.flymall.db.CartManager;
import com.veldania.flymall.db.entity.CartItem;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class BetaProductTest extends ShopTest {

	static BetaProductActivity open(long gdId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BetaProductActivity.class).putExtra("gd_id", gdId);
		final BetaProductActivity p = Robolectric.buildActivity(BetaProductActivity.class, intent).setup().get();
		// open waits until the activity's product field is set before returning.
		waitUntil(() -> p.product != null);
		return p;
	}

	/**
	 * The tvdpi qualifier fixes the screen density for this test.
	 */
	@Test
	@Config(qualifiers = "tvdpi")
	public void showsBaseInfoDescriptionAndRecommendations() throws Exception {
		final BetaProductActivity p = open(106);
		assertEquals("Mate 60 液态硅胶手机壳", ProductTest.text(p, R.id.txt_product_name));
		assertEquals("6.6折", ProductTest.text(p, R.id.txt_product_price_discount));

		p.descButton.performClick();
		waitUntil(() -> p.descLoaded);
		String url = shadowOf((WebView) p.findViewById(R.id.web_goods_desc)).getLastLoadedUrl();
		// The width value at the end of the URL is not compared.
		assertTrue(url, url.startsWith("http://127.0.0.1:18089/kp/module/product/showDesc?gd_id=106&width="));
		p.findViewById(R.id.head_back_btn).performClick();
		// Back from the description returns to the base info view instead of finishing the screen.
		assertEquals(View.VISIBLE, ProductTest.shown(p, R.id.product_base_info));

		p.recommendButton.performClick();
		waitUntil(() -> p.recommendLoaded);
		assertEquals(2, p.recommendGrid.getCount());
		// Tapping the first recommendation loads product 105 into the same activity.
		p.recommendGrid.performItemClick(null, 0, 0);
		waitUntil(() -> p.product.getGd_id() == 105);
		assertEquals("小米移动电源 20000mAh 快充版", ProductTest.text(p, R.id.txt_product_name));
		p.loadProduct(106);
		waitUntil(() -> p.product.getGd_id() == 106);
		// Product 106 has stock attributes, so its attribute row shows again after it is reloaded.
		assertEquals(View.VISIBLE, ProductTest.shown(p, R.id.stock_split_attr));
		p.findViewById(R.id.head_back_btn).performClick();
		// With the base info shown, back finishes the screen.
		assertTrue(p.isFinishing());
	}

	@Test
	public void addsTheChosenStockValueOrTheProductToTheCart() throws Exception {
		final BetaProductActivity p = open(106);
		p.findViewById(R.id.btn_add_cart).performClick();
		// Product 106 needs a color choice before it can be added, so the first tap asks for one.
		assertEquals("请选择颜色：", ProductTest.text(p, R.id.txt_tip_attr));
		// Choosing the second color adds the item with that color and opens a dialog, which is
		// closed here with its negative button.
		p.stockAttrList.performItemClick(null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		p.findViewById(R.id.btn_add_cart).performClick();
		assertEquals("选择商品属性", ProductTest.text(p, R.id.main_head_title));

		p.loadProduct(105);
		waitUntil(() -> p.product.getGd_id() == 105);
		p.findViewById(R.id.btn_add_cart).performClick();
		// The colored item comes first. Product 105 has no attributes, so it is added directly
		// with an empty stock_attr.
		List<CartItem> items = CartManager.getItems(0);
		assertEquals(2, items.size());
		assertEquals("颜色:粉色", items.get(0).getStock_attr());
		assertEquals(1050, items.get(1).getArticle_id());
		assertEquals("", items.get(1).getStock_attr());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog's positive button opens the cart.
		assertEquals(CartActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
	}
}
