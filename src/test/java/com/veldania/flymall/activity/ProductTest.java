/*
 * Covers ProductActivity. It checks the base information for products with and without optional
 * blocks, the enlarged gallery image, and the description, review, question and recommendation
 * tabs. It also covers paging of reviews and questions, asking a question, and adding to the cart.
 * open() launches the product through ToastUtil.showProductDetail from a bare host. It waits until
 * the product has loaded or the activity is finishing, so an unknown id returns a finishing
 * activity instead of waiting forever. Each tab is checked only after its loaded flag, such as
 * descLoaded, turns true.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.flymall.ShopTest;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.db.CartManager;
import com.veldania.flymall.db.entity.CartItem;
import com.veldania.flymall.model.Consult;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class ProductTest extends ShopTest {

	/** Opens the product as the lists do and waits for it. */
	static ProductActivity open(long gdId) throws Exception {
		Activity home = Robolectric.buildActivity(Activity.class).get();
		ToastUtil.showProductDetail(home, gdId);
		final ProductActivity p = Robolectric.buildActivity(ProductActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		waitUntil(() -> p.product != null || p.isFinishing());
		return p;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/**
	 * Advances the main looper's clock by ms and runs whatever falls due; idle(0) runs only tasks
	 * that are already due.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void showsBaseInfoAndGalleryImageLarge() throws Exception {
		ProductActivity p = open(101);
		assertEquals("华为 Mate 60 卫星通话", text(p, R.id.txt_product_name));
		assertEquals("¥4999.00", text(p, R.id.txt_product_price));
		assertEquals("¥5999.00", text(p, R.id.txt_product_market_price));
		// The market price must be drawn struck through, which is checked through the
		// strike-through bit in its paint flags.
		assertTrue((((TextView) p.findViewById(R.id.txt_product_market_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		// Each attribute's label and value sit in separate views; joining them checks both in one
		// comparison.
		assertEquals("版本：12GB+256GB", text(p, R.id.txt_split_attr) + text(p, R.id.txt_split_val));
		assertEquals("颜色：雅川青 白沙银 南糯紫", text(p, R.id.txt_stock_attr) + text(p, R.id.txt_stock_val));
		assertEquals("满3000减100", text(p, R.id.txt_product_order_act));
		assertEquals("8.3折", text(p, R.id.txt_product_price_discount));
		assertEquals("免运费", text(p, R.id.txt_freight));

		Gallery gallery = (Gallery) p.findViewById(R.id.img_products);
		assertEquals(3, gallery.getCount());
		// Tapping gallery position 1 opens a dialog whose content root holds the enlarged image as
		// its first child.
		gallery.performItemClick(null, 1, 1);
		ViewGroup large = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		assertTrue(large.getChildAt(0) instanceof ImageView);
	}

	@Test
	public void productWithoutExtrasHidesThemAndShowsEmptySections() throws Exception {
		final ProductActivity p = open(125);
		// For product 125 every optional block is expected to be GONE rather than shown empty.
		assertEquals(View.GONE, shown(p, R.id.goods_split_attr));
		assertEquals(View.GONE, shown(p, R.id.stock_split_attr));
		assertEquals(View.GONE, shown(p, R.id.order_act));
		assertEquals(View.GONE, shown(p, R.id.txt_product_price_discount));
		p.descButton.performClick();
		waitUntil(() -> p.descLoaded);
		// When a product has no description or reviews, each tab shows its empty-state view once
		// its load flag is set.
		assertEquals(View.VISIBLE, shown(p, R.id.ll_product_desc_empty));
		p.discussButton.performClick();
		waitUntil(() -> p.discussLoaded);
		assertEquals(View.VISIBLE, shown(p, R.id.ll_product_discuss_empty));
	}

	@Test
	public void unknownProductCloses() throws Exception {
		assertTrue(open(999).isFinishing());
	}

	@Test
	public void descriptionLoadsThePageAndBackReturnsToBaseInfo() throws Exception {
		final ProductActivity p = open(101);
		p.descButton.performClick();
		waitUntil(() -> p.descLoaded);
		assertTrue(p.descButton.isSelected());
		String url = shadowOf((android.webkit.WebView) p.findViewById(R.id.web_goods_desc)).getLastLoadedUrl();
		// The description URL must carry the product id and a width made of one or more digits;
		// any width value is accepted.
		assertTrue(url, url.matches("http://127.0.0.1:18089/kp/module/product/showDesc\\?gd_id=101&width=\\d+"));
		// The first back leaves the description for the base view, and only a second back finishes
		// the activity.
		p.findViewById(R.id.head_back_btn).performClick();
		assertEquals(View.VISIBLE, p.baseInfoView.getVisibility());
		p.findViewById(R.id.head_back_btn).performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void recommendationTapShowsThatProductWithItsOwnSections() throws Exception {
		final ProductActivity p = open(101);
		// The loop visits 101, follows recommendation 1 to 102, then follows 102's recommendation
		// 1 back to 101. This checks that the sections reload for each product: 101 shows the
		// order promotion, ten reviews with a footer and ten questions, while 102 has one question
		// and no promotion.
		for (long id : new long[] { 101, 102, 101 }) {
			boolean full = id == 101;
			assertEquals(full ? View.VISIBLE : View.GONE, shown(p, R.id.order_act));
			if (full) {
				p.discussButton.performClick();
				waitUntil(() -> p.discussLoaded);
				assertEquals(10, p.discussAdapter.getCount());
				assertEquals(1, p.discussList.getFooterViewsCount());
			}
			p.consultButton.performClick();
			waitUntil(() -> p.consultLoaded);
			assertEquals(full ? 10 : 1, p.consultAdapter.getCount());
			p.recommendButton.performClick();
			waitUntil(() -> p.recommendLoaded);
			assertEquals(3, p.recommendGrid.getCount());
			p.recommendGrid.performItemClick(null, 1, 0);
			// The tap swaps the product inside the same activity, and the wait ends once p.product
			// holds the id that was tapped.
			waitUntil(() -> p.product.getGd_id() == (full ? 102 : 101));
		}
		assertEquals("小米 14 徕卡影像", text(p, R.id.txt_product_name));
	}

	@Test
	public void reviewsLoadTheNextPageFromTheFooter() throws Exception {
		final ProductActivity p = open(101);
		p.discussButton.performClick();
		waitUntil(() -> p.discussAdapter.getCount() == 10);
		// Clicking the footer row at position 10, just after the ten reviews, asks for the next
		// page. Eleven reviews in total ends paging, so the footer is removed.
		p.discussList.performItemClick(p.loadMoreFooter, 10, 10);
		idle(1000);
		waitUntil(() -> p.discussAdapter.getCount() == 11);
		assertEquals(0, p.discussList.getFooterViewsCount());
	}

	@Test
	public void askedQuestionIsSentAndQuestionsPageAtTheEnd() throws Exception {
		final ProductActivity p = open(101);
		p.findViewById(R.id.head_right_btn_ask_question).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText("有现货吗？");
		// The question typed into the dialog's EditText is sent with the positive button, and the
		// toast confirms it was sent.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "提问成功，请等待回复".equals(ShadowToast.getTextOfLatestToast()));

		p.consultButton.performClick();
		waitUntil(() -> p.consultAdapter.getCount() == 10);
		// Selecting row 10 and reporting SCROLL_STATE_IDLE through the list's listener acts as
		// reaching the end. The next page brings two questions, and the last one is the question
		// just asked.
		p.consultList.setSelection(10);
		idle(100);
		shadowOf(p.consultList).getOnScrollListener().onScrollStateChanged(p.consultList,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle(1000);
		waitUntil(() -> p.consultAdapter.getCount() == 12);
		assertEquals("有现货吗？", ((Consult) p.consultAdapter.getItem(11)).getQuestion());
		assertEquals(0, p.consultList.getFooterViewsCount());
	}

	@Test
	public void stockValueGoesIntoTheCartAndAgainRaisesItsNum() throws Exception {
		ProductActivity p = open(101);
		for (int i = 0; i < 2; i++) {
			p.findViewById(R.id.btn_add_cart).performClick();
			// A product with a stock attribute first opens the attribute chooser, with its prompt
			// and title, instead of adding at once.
			assertEquals("请选择颜色：", text(p, R.id.txt_tip_attr));
			assertEquals("选择商品属性", text(p, R.id.main_head_title));
			// Picking row 2 adds that value and returns to the base view. Doing it twice merges
			// into one cart line with num 2 rather than two lines.
			p.stockAttrList.performItemClick(null, 2, 2);
			assertEquals(View.VISIBLE, p.baseInfoView.getVisibility());
		}
		List<CartItem> items = CartManager.getItems(0);
		assertEquals(1, items.size());
		assertEquals(1013, items.get(0).getArticle_id());
		assertEquals("颜色:南糯紫", items.get(0).getStock_attr());
		// The stored price is the chosen value's 5199, not the base 4999, and is compared with a
		// small delta because it is a floating value.
		assertEquals(5199, items.get(0).getPrice(), 0.001);
		assertEquals(2, items.get(0).getNum());
		// idle(0) runs the tasks already queued on the main looper after the positive click,
		// before the started intent is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(CartActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void productWithoutStockValueGoesIntoTheCartAtOnce() throws Exception {
		ProductActivity p = open(102);
		p.findViewById(R.id.btn_add_cart).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Product 102 goes straight into the cart and shows the confirm dialog. The negative
		// button only closes it, so the second tap raises the same line to num 2.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(!dialog.isShowing());
		p.findViewById(R.id.btn_add_cart).performClick();
		List<CartItem> items = CartManager.getItems(0);
		assertEquals(1, items.size());
		assertEquals(1020, items.get(0).getArticle_id());
		assertEquals(2, items.get(0).getNum());
	}
}
