/*
 * Binds the caller's list of Category objects to a list widget. The list is held, not copied, so
 * changes to it show up once the widget is told the data changed.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.flymall.model.Category;
import com.veldania.flymall1004289.R;

import java.util.List;

/**
 * One row per category, with its name.
 */
public final class CategoryAdapter extends BaseAdapter {
	private Context context;
	private List<Category> categories;

	public CategoryAdapter(Context context, List<Category> categories) {
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its title text is replaced. A new row is inflated from
		// the item layout with no parent.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item, null);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(categories.get(position).getName());
		return convertView;
	}
}
