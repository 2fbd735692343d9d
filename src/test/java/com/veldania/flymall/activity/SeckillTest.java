/*
 * Robolectric tests that build the flash-sale screen and the search screen, then check their row
 * views, button clicks, started intents and toasts. Each test builds its own activity. Both tests
 * poll with waitUntil from ShopTest until the list state they read has appeared.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.flymall.ShopTest;
import com.veldania.flymall.model.ActGoods;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SeckillTest extends ShopTest {

	@Test
	public void buyOpensTheProductAndSoldOutSaysSo() throws Exception {
		SeckillActivity activity = Robolectric.buildActivity(SeckillActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.seckill_list);
		// Five rows are expected. The adapter is only read after this wait, because it may hold
		// fewer rows right after setup.
		waitUntil(() -> list.getAdapter().getCount() == 5);
		ListAdapter adapter = list.getAdapter();
		// Sold by sales: 120, 112, 102, 116 (not started), 108 (sold out).
		View row = adapter.getView(0, null, list);
		// Passing null as convertView makes a fresh row each time, so each later getView call
		// shows the item's current state.
		Button buy = (Button) row.findViewById(R.id.btn_seckill_instance);
		assertEquals("立即秒杀", buy.getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.tv_seckill_time)).getText().toString().endsWith("分后结束"));
		buy.performClick();
		// The default of 0 makes a missing gd_id extra fail the assertion. Robolectric's
		// getNextStartedActivity also removes the intent from its queue.
		assertEquals(120, shadowOf(activity).getNextStartedActivity().getLongExtra("gd_id", 0));

		Button coming = (Button) adapter.getView(3, null, list).findViewById(R.id.btn_seckill_instance);
		assertEquals("即将开始", coming.getText().toString());
		// Row 3 is the goods that has not started yet, and its button must not be clickable.
		assertFalse(coming.isClickable());

		ActGoods ended = (ActGoods) adapter.getItem(0);
		// getItem returns the adapter's own ActGoods. Setting end_time equal to now_time makes the
		// next render show it as ended, without reloading the list.
		ended.setEnd_time(ended.getNow_time());
		row = adapter.getView(0, null, list);
		assertEquals("秒杀已结束", ((TextView) row.findViewById(R.id.tv_seckill_time)).getText().toString());

		adapter.getView(4, null, list).findViewById(R.id.btn_seckill_instance).performClick();
		assertEquals("该商品已经被抢光。亲，下次要速度哦！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void searchOpensTheProductListOfTheKeyword() throws Exception {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.search_key)).setText(" red ");
		activity.findViewById(R.id.search_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BetaProductListActivity.class.getName(), intent.getComponent().getClassName());
		// The key was typed with spaces around it, so the search must trim it before sending.
		assertEquals("red", intent.getStringExtra("k"));
		// Builds the list activity from the same intent the search started.
		BetaProductListActivity list = Robolectric.buildActivity(BetaProductListActivity.class, intent).setup().get();
		// The test treats a non-null listView tag as the sign that the list has loaded.
		waitUntil(() -> list.listView.getTag() != null);
		assertEquals(1, list.products.size());
		assertEquals(104, ProductListTest.first(list));
	}
}
