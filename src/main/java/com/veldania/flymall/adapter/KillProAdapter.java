/*
 * Drives the flash-sale gallery with the list passed in. The list is held, not copied, and
 * clearProducts and addProduct change it in place, so a caller refills it and then tells the
 * widget the data changed. Each cell shows the goods' image through DataManager and its price
 * through PriceFormatter.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.flymall.manager.DataManager;
import com.veldania.flymall.model.ActGoods;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall1004289.R;

import java.util.List;

/**
 * The kill goods gallery of the home tab. Like RebateAdapter, more than three items seem endless
 * and positions wrap round the list.
 */
public final class KillProAdapter extends BaseAdapter {
	private Context context;
	private DataManager imageLoader;
	private List<ActGoods> products;

	public KillProAdapter(Context context, List<ActGoods> products) {
		this.context = context;
		this.products = products;
		imageLoader = new DataManager(context.getResources());
	}

	public final void clearProducts() {
		products.clear();
	}

	public final void addProduct(ActGoods product) {
		products.add(product);
	}

	@Override
	public int getCount() {
		// Four or more goods make the count Integer.MAX_VALUE. Three or fewer, none included, give
		// the real size, so no wrapping happens.
		return products.size() <= 3 ? products.size() : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Wraps the position round the list: with 5 goods, position 7 gives 7 % 5 = 2, the third
		// item. An empty list gives a count of 0, so no position is asked for.
		return products.get(position % products.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.kill_pro_gallery_item, null);
		}
		ActGoods product = (ActGoods) getItem(position);
		imageLoader.loadImage(product.getImage(), (ImageView) convertView.findViewById(R.id.iv_kill_pro));
		((TextView) convertView.findViewById(R.id.tv_kill_pro_price)).setText(PriceFormatter.formatPrice(product.getPrice()));
		return convertView;
	}
}
