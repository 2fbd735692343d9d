/*
 * Lists time-limited sale items (ActGoods), each row showing an image, name, price, discount, a
 * countdown line and a buy button. The adapter owns a public list that starts empty and grows
 * through addSeckills. For each row getView compares the item's own start, end and current times.
 * The countdown text says how long remains until the sale ends or begins, and the button gets its
 * active style and a click listener only while the current time lies inside the sale window. A
 * SeckillClickListener created on each bind captures the adapter and the position, and reads the
 * item from this same list when clicked.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.flymall.model.ActGoods;
import com.veldania.flymall.util.CountdownTime;
import com.veldania.flymall.util.CountdownUtils;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall.manager.DataManager;
import com.veldania.flymall1004289.R;

import java.util.ArrayList;
import java.util.List;

public final class SeckillAdapter extends BaseAdapter {
    /**
     * Public and starts empty. SeckillClickListener reads items from it by position at click time.
     */
    public List<ActGoods> seckills = new ArrayList<ActGoods>();
    /**
     * Package-visible so that SeckillClickListener can pass it to ToastUtil.
     */
    Context context;
    private DataManager imageLoader;

    public SeckillAdapter(Context ctx) {
        context = ctx;
        imageLoader = new DataManager(ctx.getResources());
    }

    /**
     * 加入秒杀列表
     *
     * @param products
     */
    public final void addSeckills(List<ActGoods> products) {
        // Appends all the given items, and a null argument throws. The new rows show after
        // notifyDataSetChanged.
        this.seckills.addAll(products);
    }

    @Override
    public int getCount() {
        return seckills.size();
    }

    @Override
    public Object getItem(int position) {
        return seckills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SeckillViewHolder holder;
        if (convertView == null) {
            holder = new SeckillViewHolder(this);
            convertView = View.inflate(context,
                    R.layout.product_seckill_list_item, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_seckill_product);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_seckill_product_name);
            holder.price = (TextView) convertView
                    .findViewById(R.id.tv_seckill_price);
            holder.discount = (TextView) convertView
                    .findViewById(R.id.tv_discount);
            holder.time = (TextView) convertView
                    .findViewById(R.id.tv_seckill_time);
            holder.button = (Button) convertView
                    .findViewById(R.id.btn_seckill_instance);
            convertView.setTag(holder);
        } else {
            holder = (SeckillViewHolder) convertView.getTag();
        }

        // Every bind hands the item's image URL to the shared loader.
        imageLoader.loadImage(this.seckills.get(position).getImage(), holder.image);

        holder.name.setText(this.seckills.get(position).getGd_name());
        String price = PriceFormatter.formatPrice(this.seckills.get(position).getPrice());
        holder.price.setText(price);
        // The discount gets the discount suffix, so a discount of 8 shows "8折".
        holder.discount.setText(this.seckills.get(position).getDiscount() + "折");
        // 倒计时
        long startTime = seckills.get(position).getStart_time();
        long endTime = seckills.get(position).getEnd_time();
        // All three times come from the item itself, so the countdown does not read the device
        // clock.
        long sysTime = seckills.get(position).getNow_time();
        
        // This default text stays when neither branch below matches, for example when the current
        // time is at or after the end.
        String timeInterval = "秒杀已结束";
            // Between the start and end times the text counts down to the end. Before the start,
            // it counts down to the start.
            if (sysTime - startTime > 0 && endTime - sysTime > 0) {
                // Inside the window the countdown targets the end. With start 1000, now 3000 and
                // end 5000, this calls getCountdown(2000), and the hours and minutes are wrapped
                // in red font tags.
                CountdownTime ct = CountdownUtils.getCountdown(endTime - sysTime);
                timeInterval = "秒杀将于<font color='red'>" + ct.getHours() + "</font>时<font color='red'>"
                        + ct.getMinutes() + "</font>分后结束";
                holder.button.setText(R.string.immediate_seckill);
            } else if (startTime - sysTime > 0) {
                // Before the start the countdown targets the start instead. With start 1000 and
                // now 500, the first test fails and this calls getCountdown(500).
                CountdownTime ct = CountdownUtils.getCountdown(startTime - sysTime);
                timeInterval = "秒杀将于<font color='red'>" + ct.getHours() + "</font>时<font color='red'>"
                        + ct.getMinutes() + "</font>分后开始";
                holder.button.setText(R.string.coming);
            }
        // Html.fromHtml turns the font tags into red spans on the hours and minutes.
        holder.time.setText(Html.fromHtml(timeInterval));
        // 抢购按钮
        if (seckills.get(position).getNow_time() >= seckills.get(position)
                .getStart_time()
                && seckills.get(position).getNow_time() < seckills
                .get(position).getEnd_time()) {
            // This branch runs only when start <= now < end. The button gets the red style and a
            // listener bound to this row's position.
            holder.button.setBackgroundResource(R.drawable.selector_red_button);
            holder.button.setTextColor(Color.WHITE);
            holder.button.setOnClickListener(new SeckillClickListener(this, position));
        } else {
            holder.button.setBackgroundResource(R.drawable.button_bg);
            holder.button.setClickable(false);
            holder.button.setTextColor(Color.GRAY);
        }
        // Padding and text size are applied after the background, since setBackgroundResource can
        // replace the padding with the drawable's own.
        holder.button.setPadding(5, 5, 5, 5);
        holder.button.setTextSize(15);
        return convertView;
    }
}
