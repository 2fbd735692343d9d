/*
 * Exercises ProductDiscountActivity's paging grid. The first page fills ten cells, and lifting a
 * finger at the grid's end loads the next page. A page that adds nothing ends loading with a
 * toast. The tests also check the cell tap, the back button, and that the loading dialog is closed
 * when no network is active.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.ShopTest;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class DiscountTest extends ShopTest {

	/** Shows the grid's last cell and lifts a finger from it. */
	static void liftAtEnd(ProductDiscountActivity d) {
		GridView grid = (GridView) d.findViewById(R.id.gv_promotion_product_list);
		// Selecting the last cell and then idling 100 ms lets the grid lay out at its end, so the
		// grid is scrolled to the bottom when the ACTION_UP arrives.
		grid.setSelection(d.gridAdapter.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long now = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void gridLoadsPagesUntilOneComesBackEmpty() throws Exception {
		final ProductDiscountActivity d = Robolectric.buildActivity(ProductDiscountActivity.class).setup().get();
		waitUntil(() -> d.gridAdapter.getCount() == 10);
		liftAtEnd(d);
		// The second page adds only two cells, taking the count from 10 to 12. The next lift adds
		// none, which the test detects through the toast rather than a count change.
		waitUntil(() -> d.gridAdapter.getCount() == 12);
		assertEquals("7", d.gridAdapter.products.get(11).getActInfo());
		liftAtEnd(d);
		waitUntil(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, d.gridAdapter.getCount());

		((GridView) d.findViewById(R.id.gv_promotion_product_list)).performItemClick(null, 0, 0);
		Intent product = shadowOf(d).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(101, product.getLongExtra("gd_id", 0));
		d.findViewById(R.id.head_back_btn).performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void withoutNetworkTheLoadingDialogCloses() throws Exception {
		shadowOf((ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Robolectric.buildActivity(ProductDiscountActivity.class).setup();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
