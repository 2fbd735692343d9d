/*
 * Caches the image, text views and button of one sale row, and keeps a final reference to the
 * SeckillAdapter that created it.
 */
package com.veldania.flymall.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class SeckillViewHolder {
    ImageView image;
    TextView name;
    TextView price;
    TextView time;
    Button button;
    TextView discount;
    final SeckillAdapter adapter;

    public SeckillViewHolder(SeckillAdapter adapter) {
        this.adapter = adapter;
    }
}
