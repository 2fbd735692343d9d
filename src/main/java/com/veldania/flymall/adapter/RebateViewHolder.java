/*
 * Caches one rebate cell's image and price views and the Product it currently shows.
 */
package com.veldania.flymall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.flymall.model.Product;

public final class RebateViewHolder {
    ImageView image;
    TextView price;
    public Product product;
}
