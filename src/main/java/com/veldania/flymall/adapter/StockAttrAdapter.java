/*
 * Lists the values of one stock attribute, one row each, with the value's text and its price
 * formatted by PriceFormatter. The list is read on every call, so changes to it show up after the
 * widget is told the data changed.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.flymall.bean.StockValue;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall1004289.R;

import java.util.List;

/**
 * The values of a product's stock attribute, each with its price; an item is the StockValue.
 */
public final class StockAttrAdapter extends BaseAdapter {
	private Context context;
	private List<StockValue> values;

	public StockAttrAdapter(Context context, List<StockValue> values) {
		this.context = context;
		this.values = values;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row has both text fields rewritten, so it never keeps the previous value's
		// text or price.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.stock_value_item, null);
		}
		StockValue value = values.get(position);
		((TextView) convertView.findViewById(R.id.tv_stock_value)).setText(value.getValue());
		((TextView) convertView.findViewById(R.id.tv_stock_price)).setText(PriceFormatter.formatPrice(value.getPrice()));
		return convertView;
	}
}
