/*
 * Opens the about screen, waits for its rows and checks the shop name and address. It then follows
 * the store row and the description row, building each next activity from the intent Robolectric
 * recorded as started.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veldania.flymall.ShopTest;
import com.veldania.flymall.model.Store;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutTest extends ShopTest {

	@Test
	public void showsShopInfoAndOpensStoreAndDescription() throws Exception {
		final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		waitUntil(() -> about.findViewById(R.id.about_rows).getVisibility() == View.VISIBLE);
		assertEquals("飞购商城", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
		assertEquals("杭州市西湖区文三路 388 号", ((TextView) about.findViewById(R.id.about_address)).getText().toString());

		about.findViewById(R.id.about_store_row).performClick();
		// The store intent carries a serializable Store under "mendian", and the map screen shows
		// its name.
		Intent store = shadowOf(about).getNextStartedActivity();
		MenDianMapActivity map = Robolectric.buildActivity(MenDianMapActivity.class, store).setup().get();
		assertEquals("飞购商城", ((TextView) map.findViewById(R.id.mendian_name)).getText().toString());
		assertEquals("杭州市西湖区文三路 388 号", ((Store) store.getSerializableExtra("mendian")).getAddress());

		about.findViewById(R.id.about_desc_row).performClick();
		Intent desc = shadowOf(about).getNextStartedActivity();
		CompanyDescActivity descActivity = Robolectric.buildActivity(CompanyDescActivity.class, desc).setup().get();
		String text = ((TextView) descActivity.findViewById(R.id.company_desc)).getText().toString();
		// Only the start of the description is compared, so the rest of the text can change
		// without breaking the test.
		assertEquals(true, text.startsWith("飞购商城是一家本地综合网购商城"));
		descActivity.findViewById(R.id.head_back_btn).performClick();
		// The header back button finishes the description screen.
		assertEquals(true, descActivity.isFinishing());
	}
}
