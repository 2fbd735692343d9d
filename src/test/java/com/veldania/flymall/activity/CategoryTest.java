/*
 * Drives MainActivity under Robolectric through its bottom tabs. It checks the category screen's
 * drill-down and back navigation, and the screens that the cart and more tabs launch. Each test
 * builds a fresh activity. The drill-down test keeps the activity and its list in fields so
 * assertLevel can read them, and it must select the category tab before any level check.
 * Navigation results are read from the shadow's queue of started activities, one intent per
 * getNextStartedActivity call.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.flymall.ShopTest;
import com.veldania.flymall.model.Category;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoryTest extends ShopTest {
	private MainActivity activity;
	private ListView list;

	/** Waits for the level whose first category is first, then checks the header. */
	private void assertLevel(String first, String title, int back) throws Exception {
		// A level counts as loaded only when the adapter is non-empty and row 0 carries the
		// expected name. Checking the name as well as the count keeps the previous level, still on
		// screen while the next one loads, from passing.
		waitUntil(() -> list.getAdapter().getCount() > 0 && first.equals(((Category) list.getAdapter().getItem(0)).getName()));
		assertEquals(title, ((TextView) activity.findViewById(R.id.main_head_title)).getText().toString());
		// The back button's visibility is compared as the raw View constant, so callers pass
		// View.GONE at the root level and View.VISIBLE below it.
		assertEquals(back, activity.findViewById(R.id.head_cate_back_btn).getVisibility());
	}

	@Test
	public void drillDownGoBackAndOpenALeaf() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		list = (ListView) activity.findViewById(R.id.category_listView);
		activity.findViewById(R.id.tab_category).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.main_head_search).getVisibility());
		assertLevel("数码家电", "分类", View.GONE);
		// performItemClick with a null view still reaches the list's item click listener; position
		// 0 opens the first category's children.
		list.performItemClick(null, 0, 0);
		assertLevel("手机通讯", "数码家电", View.VISIBLE);
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertLevel("智能手机", "手机通讯", View.VISIBLE);
		activity.findViewById(R.id.head_cate_back_btn).performClick();
		assertLevel("手机通讯", "数码家电", View.VISIBLE);
		// Two backs from the third level return to the root, whose header shows the generic title
		// and hides the back button again.
		activity.findViewById(R.id.head_cate_back_btn).performClick();
		assertLevel("数码家电", "分类", View.GONE);
		// 食品生鲜 has no children: its product list opens.
		list.performItemClick(null, 2, 2);
		// getNextStartedActivity removes the intent it returns, so each later call sees only
		// activities started after it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BetaProductListActivity.class.getName(), intent.getComponent().getClassName());
		// getLongExtra falls back to 0 when cate_id is absent, so a missing extra fails the check
		// rather than passing.
		assertEquals(3, intent.getLongExtra("cate_id", 0));
	}

	@Test
	public void cartAndMoreTabsOpenTheirScreens() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		activity.findViewById(R.id.tab_cart).performClick();
		assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.tab_more).performClick();
		assertEquals("更多", ((TextView) activity.findViewById(R.id.main_head_title)).getText().toString());
		ListView more = (ListView) activity.findViewById(R.id.main_more_list);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.main_home).getVisibility());
		Class<?>[] screens = { AddressListActivity.class, AboutActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// Row i of the more list is expected to open screens[i], and each click pops exactly
			// one intent.
			more.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
