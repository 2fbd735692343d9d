/*
 * Builds MainActivity under Robolectric and runs the main looper through ShopTest.waitUntil until
 * the new-products list and the three home galleries are shown. It then prints the title, the
 * number of banner dots, the countdown, the gallery prices and every product row. It asserts
 * nothing beyond that wait, so it fails only if the data does not arrive within the wait limit.
 */
package com.veldania.flymall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.flymall.activity.MainActivity;
import com.veldania.flymall.model.Product;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the start command (mvn -q test -Prun). Starts the shop server stand-in, launches
 * MainActivity and prints what the first screen shows once its data has arrived.
 */
public class LaunchApp extends ShopTest {

	@Test
	public void launch() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_new_products_list);
		// getCount includes header and footer rows. With one footer, this condition needs at least
		// one product row.
		waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getFooterViewsCount() > 0
				&& list.getCount() > list.getHeaderViewsCount() + 1
				&& activity.findViewById(R.id.ll_kill_pro).getVisibility() == View.VISIBLE
				&& activity.findViewById(R.id.ll_hot_pro).getVisibility() == View.VISIBLE
				&& activity.findViewById(R.id.ll_rebate_act).getVisibility() == View.VISIBLE);
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.main_head_title)).getText());
		System.out.println("banner dots: " + ((ViewGroup) activity.findViewById(R.id.point_linear)).getChildCount());
		// The countdown prints as the hours, the hour character, the minutes and then the suffix
		// text.
		System.out.println("kill goods (" + text(activity, R.id.tv_kill_pro_hh) + "时" + text(activity, R.id.tv_kill_pro_mm)
				+ text(activity, R.id.tv_kill_pro_time_suffix) + "): " + prices(activity, R.id.gallery_kill_pro, R.id.tv_kill_pro_price));
		System.out.println("hot goods: " + prices(activity, R.id.gallery_hot_pro, R.id.tv_rebate_act_price));
		System.out.println("rebate goods: " + prices(activity, R.id.gallery_rebate_act, R.id.tv_rebate_act_price));
		System.out.println("new products:");
		// The loop skips header rows at the start and footer rows at the end, which leaves only
		// Product items.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			Product product = (Product) list.getItemAtPosition(i);
			System.out.println("  " + product.getName() + "  " + PriceFormatter.formatPrice(product.getPrice()));
		}
	}

	private static CharSequence text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}

	/** The prices on the gallery's cells that are laid out on screen. */
	private static String prices(MainActivity activity, int galleryId, int priceId) {
		ViewGroup gallery = (ViewGroup) activity.findViewById(galleryId);
		StringBuilder prices = new StringBuilder();
		for (int i = 0; i < gallery.getChildCount(); i++) {
			// Each gallery cell must contain a TextView with priceId. Otherwise findViewById
			// returns null and getText throws.
			prices.append(((TextView) gallery.getChildAt(i).findViewById(priceId)).getText()).append("  ");
		}
		return prices.toString();
	}
}
