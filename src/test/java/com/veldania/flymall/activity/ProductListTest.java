/*
 * Tests BetaProductListActivity and three product adapters. It covers reused rows for a product
 * without an image, price sorting and paging in a keyword list, and attribute filtering within a
 * category. open() starts the list through ToastUtil.showProductList from a bare host activity and
 * replays the intent it started, so the list receives the same extras as when other screens open
 * it. scrollToEnd() calls the list's own scroll listener with SCROLL_STATE_IDLE, delivering the
 * idle state the paging tests rely on.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veldania.flymall.ShopTest;
import com.veldania.flymall.adapter.ProductCommonAdapter;
import com.veldania.flymall.adapter.ProductListAdapter;
import com.veldania.flymall.adapter.RebateAdapter;
import com.veldania.flymall.bean.CategoryAttr;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.model.Product;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ProductListTest extends ShopTest {

	/** Opens the list the way the home and category screens do. */
	static BetaProductListActivity open(long cateId, String keyword) {
		Activity home = Robolectric.buildActivity(Activity.class).get();
		ToastUtil.showProductList(home, cateId, keyword);
		// The host is only built, not set up; it exists to capture the intent that showProductList
		// starts.
		return Robolectric.buildActivity(BetaProductListActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
	}

	/** Scrolls the list to its last row and lets it come to rest. */
	static void scrollToEnd(BetaProductListActivity list) {
		list.listView.setSelection(list.listView.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(list.listView).getOnScrollListener().onScrollStateChanged(list.listView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static long first(BetaProductListActivity list) {
		// An empty list gives 0, so a wait comparing the first id stays false instead of throwing
		// while a reload has cleared the products.
		return list.products.isEmpty() ? 0 : list.products.get(0).getGd_id();
	}

	@Test
	public void reusedRowsOfProductsWithoutImageDropTheOldPicture() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		List<Product> products = new ArrayList<Product>();
		// One product has an image path and one has an empty path, so position 1 reuses the row
		// that last showed position 0's picture.
		for (String img : new String[] { "/p101.png", "" }) {
			Product p = new Product();
			p.setName("p");
			p.setImg(img);
			products.add(p);
		}
		ProductCommonAdapter common = new ProductCommonAdapter(a, false);
		common.addProducts(products);
		// The first row's picture is on its way, then it has arrived.
		BaseAdapter[] adapters = { common, new ProductListAdapter(a, products), new RebateAdapter(a, products) };
		int[] images = { R.id.iv_promot_product, R.id.product_img, R.id.iv_rebate_act_grid };
		for (int i = 0; i < 3; i++) {
			View row = null;
			// Positions 0, 1, 0, 1 pass the previous row back as convertView. Each adapter
			// therefore has to rebind the same ImageView, switching between a product with an
			// image and one without.
			for (int position : new int[] { 0, 1, 0, 1 }) {
				row = adapters[i].getView(position, row, null);
				// The sleep is 0 ms for position 0 and 300 ms for position 1. This gives a load
				// started for position 0 time to finish, so a late arrival would land on the
				// reused row before the check.
				Thread.sleep(300 * position);
				shadowOf(Looper.getMainLooper()).idle();
				Drawable image = ((ImageView) row.findViewById(images[i])).getDrawable();
				// At position 1 the image must be empty or the default drawable; position 0's
				// picture must not show there.
				assertTrue(position == 0 || image == null || shadowOf(image).getCreatedFromResId() == R.drawable.image_default);
			}
		}
	}

	@Test
	public void keywordListSortsByPriceInTurnsAndLoadsPages() throws Exception {
		final BetaProductListActivity list = open(-1, "");
		waitUntil(() -> list.products.size() == 10);
		assertEquals(125, first(list));

		// The first tap sorts by price and shows the progress dialog until the reload replaces the
		// ten rows. The second tap reverses the order, changing the first id from 106 to 108.
		list.priceTab.performClick();
		assertTrue(list.progressDialog.isShowing());
		waitUntil(() -> list.products.size() == 10 && first(list) == 106);
		assertFalse(list.progressDialog.isShowing());
		assertEquals(View.VISIBLE, list.priceUpArrow.getVisibility());
		assertFalse(list.salesTab.isChecked());
		list.priceTab.performClick();
		waitUntil(() -> list.products.size() == 10 && first(list) == 108);

		// Paging keeps the current sort and goes 10, 20, then 22 rows. The short last page sets
		// the footer's all-loaded text, and row 21 holds 106, the id that led the other order.
		scrollToEnd(list);
		waitUntil(() -> list.products.size() == 20);
		scrollToEnd(list);
		waitUntil(() -> list.products.size() == 22);
		assertEquals("已加载全部", list.footerText.getText().toString());
		assertEquals(106, list.products.get(21).getGd_id());

		list.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Back at the top, position 0 is the first product of the reversed order, 108.
		shadowOf(list.listView).performItemClick(0);
		Intent product = shadowOf(list).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(108, product.getLongExtra("gd_id", 0));
		list.findViewById(com.veldania.flymall1004289.R.id.head_back_btn).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void attributeFilterReloadsTheCategory() throws Exception {
		final BetaProductListActivity list = open(111, null);
		waitUntil(() -> list.products.size() == 4);
		// onActivityResult is called directly with request code 1 and RESULT_OK; the first filter
		// narrows four products to two.
		list.onActivityResult(1, Activity.RESULT_OK, filter("品牌", "华为"));
		waitUntil(() -> list.products.size() == 2);
		assertEquals(101, first(list));
		assertEquals(103, list.products.get(1).getGd_id());

		list.onActivityResult(1, Activity.RESULT_OK, filter("品牌", "苹果"));
		// An empty result changes no count, so the test waits for the list view's tag to equal 4
		// and then checks the empty text in both the footer and the toast.
		waitUntil(() -> Integer.valueOf(4).equals(list.listView.getTag()));
		assertEquals("暂无商品", list.footerText.getText().toString());
		assertEquals("暂无商品", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Builds a result intent carrying one name/value CategoryAttr in an ArrayList under the
	 * attrsList extra.
	 */
	static Intent filter(String name, String value) {
		CategoryAttr attr = new CategoryAttr();
		attr.setName(name);
		attr.setValue(value);
		ArrayList<CategoryAttr> attrs = new ArrayList<CategoryAttr>();
		attrs.add(attr);
		return new Intent().putExtra("attrsList", attrs);
	}
}
