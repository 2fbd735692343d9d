/*
 * Shows a list of strings, one per row, in the title text view of the item layout. setTitles swaps
 * in a new list, and because the adapter holds only a reference, the rows change once
 * notifyDataSetChanged is called. The list must not be null, since getCount calls size on it
 * directly. Recycled rows reuse a StringViewHolder from the view tag.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.flymall1004289.R;

import java.util.List;

public final class StringListAdapter extends BaseAdapter {
    private List<String> titles = null;
    private Context context;

    public StringListAdapter(Context context, List<String> proTypes) {
        this.context = context;
        titles = proTypes;
    }

    /**
     * 设置标题
     * @param proTypes
     */
    public void setTitles(List<String> proTypes) {
        // Replaces only the reference, so the old list is neither copied nor cleared.
        titles = proTypes;
    }
    
    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringViewHolder holder;
        if (convertView == null) {
            holder = new StringViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (StringViewHolder) convertView.getTag();
        }

        holder.title.setText(titles.get(position));
        return convertView;
    }
}
