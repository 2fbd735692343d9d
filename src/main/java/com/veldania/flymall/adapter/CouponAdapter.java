/*
 * Shows a list of Coupon entries, each row giving the coupon value, its minimum spend and its
 * validity period. getCount treats a null list as empty. The holder keeps only the row's container
 * view, and getView looks up the name and time text views inside it on every bind. Prices pass
 * through PriceFormatter and dates through CountdownUtils.formatDate.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.flymall.model.Coupon;
import com.veldania.flymall.util.CountdownUtils;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall1004289.R;

import java.util.List;

public final class CouponAdapter extends BaseAdapter{

    private Context context;
    private List<Coupon> coupons;

    public CouponAdapter(Context context, List<Coupon> couponList) {
        this.context = context;
        this.coupons = couponList;
    }

    @Override
    public int getCount() {
        return this.coupons == null ? 0 : this.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_item, null);
            holder.view = convertView.findViewById(R.id.coupon_item_list);
            // Only the container is cached, and the two text views are looked up inside it on
            // every bind.
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        TextView coupon_item_name = (TextView) holder.view.findViewById(R.id.copuon_item_name);
        TextView coupon_item_time = (TextView) holder.view.findViewById(R.id.copuon_item_time);
        Coupon coupon = this.coupons.get(position);
        // A null Coupon in the list leaves both text views empty instead of failing.
        String couponName = "";
        if (coupon != null) {
            String couponPrice = PriceFormatter.formatPrice(coupon.getPrice());
            String minPrice =  PriceFormatter.formatPrice(coupon.getMinAmount());
            // The label is the formatted coupon price followed by the formatted minimum amount
            // inside the threshold phrase.
            couponName = couponPrice + "(满"  + minPrice + "使用)";
        }
        coupon_item_name.setText(couponName);

        // The begin and end times are formatted separately and joined with a tilde after the
        // validity prefix, and a null coupon gives an empty string.
        String time = coupon == null ? "" : "有效期：" + CountdownUtils.formatDate(coupon.getBtime()) + "~"
                + CountdownUtils.formatDate(coupon.getEtime());
        coupon_item_time.setText(time);
        return convertView;
    }
}
