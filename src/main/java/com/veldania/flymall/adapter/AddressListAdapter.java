/*
 * List adapter over a list of Address owned by the caller. addItem and clearItems change that same
 * list and do not notify, so the caller must call notifyDataSetChanged for the rows to update.
 * getView reuses recycled row views and rewrites both text fields every time.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.flymall.model.Address;
import com.veldania.flymall1004289.R;

import java.util.List;

/**
 * The address rows: name, phone and a default mark, then the address. Rows are added to the list
 * it was given.
 */
public final class AddressListAdapter extends BaseAdapter {
	private final Context context;
	private final List<Address> addresses;

	public AddressListAdapter(Context context, List<Address> addresses) {
		this.context = context;
		this.addresses = addresses;
	}

	public void addItem(Address address) {
		addresses.add(address);
	}

	public void clearItems() {
		addresses.clear();
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The address id serves as the row id, so the id a click listener receives is the address
		// id.
		return addresses.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with attachToRoot false lets the ListView add the row itself, and recycled
			// rows skip inflation altogether.
			convertView = LayoutInflater.from(context).inflate(R.layout.address_item, parent, false);
		}
		Address address = addresses.get(position);
		// Only is_default 1 adds the mark. For example, name N with phone P shows "N  P  [默认]",
		// with two-space gaps.
		String name = address.getName() + "  " + address.getPhone();
		((TextView) convertView.findViewById(R.id.address_item_name))
				.setText(address.getIs_default() == 1 ? name + "  [默认]" : name);
		((TextView) convertView.findViewById(R.id.address_item_address)).setText(address.getAddress());
		return convertView;
	}
}
