/*
 * Reads the current user's rows from the local cart store, lists them, shows their summed price,
 * and starts checkout with them. The rows are read in onResume rather than onCreate, so the list
 * and total follow changes made while another screen was on top.
 */
package com.veldania.flymall.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.adapter.CartAdapter;
import com.veldania.flymall.db.CartManager;
import com.veldania.flymall.db.entity.CartItem;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall1004289.R;

import java.util.List;

/**
 * The user's cart and its total; checkout opens CheckActivity with the rows' ids. The rows are read
 * again on every onResume, so rows removed by a checkout are gone on return.
 */
public class CartActivity extends BaseActivity {
	/**
	 * Set in onResume; the checkout listener turns these rows into the id array.
	 */
	List<CartItem> cartItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart);
		showTitleAndViews(R.string.cart_title);
		findViewById(R.id.cart_checkout).setOnClickListener(new CheckoutClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		cartItems = CartManager.getItems(AppContext.getInstance().getUserId());
		((ListView) findViewById(R.id.cart_list)).setAdapter(new CartAdapter(this, cartItems));
		((TextView) findViewById(R.id.cart_total)).setText(PriceFormatter.formatPrice(goodsAmount(cartItems)));
	}

	/** The sum of price times number over the rows. */
	static double goodsAmount(List<CartItem> items) {
		// An empty list gives 0. Example: rows at 12.5 x 2 and 3 x 1 give 28.0. CheckActivity uses
		// the same sum for its goods amount.
		double amount = 0;
		for (CartItem item : items) {
			amount += item.getPrice() * item.getNum();
		}
		return amount;
	}
}
