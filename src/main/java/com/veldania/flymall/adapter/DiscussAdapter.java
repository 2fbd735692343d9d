/*
 * Binds a list of Discuss reviews to rows showing the reviewer, a star rating, title, content and
 * time. It works on the list passed to its constructor, so both addDiscuss and outside changes to
 * that list change what it reports. Rows are recycled through a DiscussViewHolder kept in the view
 * tag. Each bind stores the shown Discuss back on the holder.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veldania.flymall.model.Discuss;
import com.veldania.flymall1004289.R;

import java.util.List;

public final class DiscussAdapter extends BaseAdapter {

    private Context context;
    private List<Discuss> discusses;

    public DiscussAdapter(Context context, List<Discuss> discusses) {
        this.context = context;
        this.discusses = discusses;
    }

    /**
     * 添加讨论
     * @param discuss
     */
    public final void addDiscuss(Discuss discuss) {
        // Appends to the shared list, and the widget redraws only after notifyDataSetChanged.
        discusses.add(discuss);
    }

    @Override
    public int getCount() {
        return discusses.size();
    }

    @Override
    public Object getItem(int position) {
        return discusses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscussViewHolder holder;
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.product_discuss_item, null);
            holder = new DiscussViewHolder();
            holder.username = (TextView) convertView.findViewById(R.id.tv_product_discuss_item_username);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_product_discuss_item_ratingBar);
            holder.content = (TextView) convertView.findViewById(R.id.tv_product_discuss_item_content);
            holder.title = (TextView) convertView.findViewById(R.id.tv_product_discuss_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_product_discuss_item_time);
            // The holder goes into the tag so that recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (DiscussViewHolder) convertView.getTag();
        }
        Discuss discuss = discusses.get(position);
        // An empty or null name gives the guest label. Otherwise the name and level are joined, so
        // "abc" with level 2 shows "abc(2)".
        if(TextUtils.isEmpty(discuss.getName())) {
            holder.username.setText("GuestUser" + "(不是会员)");
        } else {
            holder.username.setText(discuss.getName() + "(" + discuss.getLevel() + ")");
        }
        // The grade arrives as a string and is parsed here, so it must be numeric. "4.5" sets four
        // and a half stars, while a non-numeric or null value throws from Float.parseFloat.
        holder.ratingBar.setRating(Float.parseFloat(discuss.getGrades()));
        holder.time.setText(discuss.getTime());
        holder.title.setText(discuss.getTitle());
        holder.content.setText(discuss.getContent());
        // Lets code holding this row's tag reach the review it displays.
        holder.discuss = discuss;
        return convertView;
    }
}
