/*
 * Checks MainActivity's home tab end to end. This covers the new-products pull-to-refresh list and
 * its header sections, the rotating banner dots, paging and pull-down reload, the failure dialog
 * with retry, and the screens that taps and more links open. start() builds the activity and waits
 * until the list shows ten products and all three header sections are visible; every test except
 * the failure test calls it first. Product counts subtract header and footer views because those
 * share the ListView with the product rows.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.veldania.flymall.ShopTest;
import com.veldania.flymall.model.Product;
import com.veldania.flymall.ui.LoadingDialog;
import com.veldania.flymall.ui.PullToRefreshListView;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;

public class HomeTest extends ShopTest {
	private MainActivity activity;
	private PullToRefreshListView list;

	private void start() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		list = (PullToRefreshListView) activity.findViewById(R.id.lv_new_products_list);
		// Waiting on the list and all three sections together means each test begins only after
		// every home view has been filled.
		waitUntil(() -> list.getVisibility() == View.VISIBLE && products() == 10 && shown(R.id.ll_kill_pro)
				&& shown(R.id.ll_hot_pro) && shown(R.id.ll_rebate_act));
	}

	private boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private int products() {
		// Headers and the load-more footer are counted in getCount; for example, a count of 12
		// with one header and one footer gives 10 products.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private Product product(int i) {
		return (Product) list.getItemAtPosition(list.getHeaderViewsCount() + i);
	}

	private int dot() {
		ViewGroup dots = (ViewGroup) activity.findViewById(R.id.point_linear);
		for (int i = 0; i < dots.getChildCount(); i++) {
			// The current dot is found by the drawable resource its background was created from;
			// -1 means no dot has that drawable.
			if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.feature_point_cur) {
				return i;
			}
		}
		return -1;
	}

	private static void idleFor(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void startFillsSectionsAndTurnsBanner() throws Exception {
		start();
		assertEquals("飞购商城", ((TextView) activity.findViewById(R.id.main_head_title)).getText().toString());
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.point_linear)).getChildCount());
		assertEquals("03", ((TextView) activity.findViewById(R.id.tv_kill_pro_hh)).getText().toString());
		assertEquals("分后结束", ((TextView) activity.findViewById(R.id.tv_kill_pro_time_suffix)).getText().toString());
		AdapterView<?> hot = (AdapterView<?>) activity.findViewById(R.id.gallery_hot_pro);
		assertEquals(125, ((Product) hot.getAdapter().getItem(0)).getGd_id());
		AdapterView<?> rebate = (AdapterView<?>) activity.findViewById(R.id.gallery_rebate_act);
		assertEquals(101, ((Product) rebate.getAdapter().getItem(0)).getGd_id());
		assertEquals(116, product(0).getGd_id());
		// Dots follow the banner every 2 s and come round again after the third image.
		assertEquals(0, dot());
		// Starting at dot 0, each 2 s step advances one dot, and with three dots the third step
		// wraps back to 0, giving the sequence 1, 2, 0, 1, 2.
		int[] expected = { 1, 2, 0, 1, 2 };
		for (int want : expected) {
			idleFor(2000);
			assertEquals(want, dot());
		}
	}

	/** Drags the list to its end and lets it rest there. */
	private void scrollToEnd() {
		list.setSelection(list.getCount() - 1);
		idleFor(100);
		drag(200, 220, 240, 240);
		// The 1 s idle lets the release and anything it triggers run before the caller checks
		// counts.
		idleFor(1000);
	}

	private void drag(float... ys) {
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			// The first y becomes ACTION_DOWN, the last ACTION_UP, and those in between
			// ACTION_MOVE. Event times step 500 ms from one base, so (200, 220, 240, 240) is a
			// press, two moves and a release at rest.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 500, action, 100, ys[i], 0));
		}
	}

	@Test
	public void pagingToTheEndAndPullingDownReloads() throws Exception {
		start();
		scrollToEnd();
		drag(200, 220, 240, 240);
		// The second page is expected only after this further drag at the end, and it takes the
		// list from 10 to 20 products.
		waitUntil(() -> products() == 20);
		// While more pages remain, the load-more footer stays attached.
		assertEquals(1, list.getFooterViewsCount());
		scrollToEnd();
		waitUntil(() -> products() == 22);
		// The third page brings only two products, taking the list from 20 to 22. That ends
		// paging: the toast appears and the footer is removed.
		assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getFooterViewsCount());
		list.setSelection(0);
		idleFor(100);
		// From the top, a longer downward drag from y 50 to 300 pulls far enough to refresh, after
		// which the list again holds only the first page.
		drag(50, 70, 80, 200, 300, 300);
		waitUntil(() -> products() == 10);
		idleFor(100);
		// The view at adapter position 0 is expected to have height 0 once the refresh has
		// finished.
		assertEquals(0, list.getAdapter().getView(0, null, list).getHeight());
		// The footer returns because paging restarts from page one.
		assertEquals(1, list.getFooterViewsCount());
		assertEquals(116, product(0).getGd_id());
	}

	@Test
	public void refusedLoadShowsFailureAndRetryReloadsEverySection() throws Exception {
		ProxySelector normal = ProxySelector.getDefault();
		// While this selector is the default, connections that consult ProxySelector fail at once.
		// The finally block restores the normal selector so the retry and later tests reach the
		// network.
		ProxySelector.setDefault(new RefusingProxySelector());
		try {
			activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
			View retry = ShadowDialog.getLatestDialog().findViewById(R.id.loading_retry);
			// The retry button becomes visible only after the load has failed. Waiting for it
			// inside the try keeps the refusing selector in place for the whole first load.
			waitUntil(() -> retry.getVisibility() == View.VISIBLE);
		} finally {
			ProxySelector.setDefault(normal);
		}
		LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
		// Back must not dismiss the failure dialog; it stays showing until retry.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.loading_retry).performClick();
		// start() builds a fresh activity and waits for a full home; the retry click is expected
		// to have dismissed the first activity's dialog.
		start();
		assertFalse(dialog.isShowing());
	}

	/** Every connection is refused, as when the server cannot be reached. */
	static final class RefusingProxySelector extends ProxySelector {
		@Override
		public List<Proxy> select(URI uri) {
			// Throwing from select ends the attempt before any socket is opened. The wrapped
			// ConnectException is the same type that a refused connection raises.
			throw new UncheckedIOException(new ConnectException("Connection refused"));
		}

		@Override
		public void connectFailed(URI uri, SocketAddress sa, IOException e) {
		}
	}

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private void click(int id, Class<?> screen) {
		activity.findViewById(id).performClick();
		assertEquals(screen.getName(), started().getComponent().getClassName());
	}

	@Test
	public void tapsAndMoreLinksOpenTheirScreens() throws Exception {
		start();
		// Selecting the first row past the headers makes it child 0, so row and
		// getFirstVisiblePosition refer to the same product.
		list.setSelection(list.getHeaderViewsCount());
		idleFor(100);
		View row = list.getChildAt(0);
		list.performItemClick(row, list.getFirstVisiblePosition(), 0);
		assertEquals(116, started().getLongExtra("gd_id", 0));
		// The galleries open on their middle position, Integer.MAX_VALUE / 2: hot item 0 of 9 (125)
		// and kill item 3 of 5 (116).
		int[][] galleries = { { R.id.gallery_hot_pro, 125 }, { R.id.gallery_kill_pro, 116 } };
		for (int[] gallery : galleries) {
			AdapterView<?> view = (AdapterView<?>) activity.findViewById(gallery[0]);
			view.performItemClick(view.getSelectedView(), view.getSelectedItemPosition(), 0);
			assertEquals(gallery[1], started().getLongExtra("gd_id", 0));
		}
		click(R.id.tv_kill_pro_more, SeckillActivity.class);
		click(R.id.tv_rebate_act_more, ProductDiscountActivity.class);
		for (int id : new int[] { R.id.tv_hot_pro_more, R.id.tv_new_pro_more }) {
			activity.findViewById(id).performClick();
			Intent intent = started();
			assertEquals(BetaProductListActivity.class.getName(), intent.getComponent().getClassName());
			// Both more links open the product list with an empty keyword and no category id.
			assertEquals("", intent.getStringExtra("k"));
			assertFalse(intent.hasExtra("cate_id"));
		}
		click(R.id.main_head_search, SearchActivity.class);
	}
}
