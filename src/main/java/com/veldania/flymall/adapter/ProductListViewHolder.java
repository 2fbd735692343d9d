/*
 * Caches the image and four text views of one product row, plus the Product last bound to it,
 * which is public for readers of the row tag.
 */
package com.veldania.flymall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.flymall.model.Product;

public final class ProductListViewHolder {
    ImageView image;
    TextView title;
    TextView price;
    TextView promote;
    TextView marketPrice;
    public Product product;
}
