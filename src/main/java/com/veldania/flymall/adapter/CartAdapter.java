/*
 * Read-only list adapter over the given CartItem list, which it never changes, so the list's owner
 * must edit it and call notifyDataSetChanged. Rows reuse recycled views and rewrite name,
 * attribute and price line every time, with row ids taken from the cart items.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.flymall.db.entity.CartItem;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall1004289.R;

import java.util.List;

/**
 * Cart rows: name, stock attribute, price and number. The checkout screen builds its item rows
 * with it too.
 */
public final class CartAdapter extends BaseAdapter {
	private final Context context;
	private final List<CartItem> items;

	public CartAdapter(Context context, List<CartItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The cart item's id serves as the row id, so a click listener's id argument identifies
		// the cart entry.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cart_item, parent, false);
		}
		// The price line shows the formatted unit price followed by the count, such as "<formatted
		// price> × 2" for num 2, and no line total is computed here.
		CartItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.cart_item_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.cart_item_attr)).setText(item.getStock_attr());
		((TextView) convertView.findViewById(R.id.cart_item_price))
				.setText(PriceFormatter.formatPrice(item.getPrice()) + " × " + item.getNum());
		return convertView;
	}
}
