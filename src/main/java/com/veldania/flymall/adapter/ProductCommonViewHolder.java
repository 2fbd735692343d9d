/*
 * Caches one row's image, name, price, original price and discount views, and keeps a final
 * reference to the adapter that created it.
 */
package com.veldania.flymall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProductCommonViewHolder {
    ImageView image;
    TextView promoInfo;
    TextView price;
    TextView originalPrice;
    TextView discountProduct;
    final ProductCommonAdapter adapter;

    public ProductCommonViewHolder(ProductCommonAdapter adapter) {
        this.adapter = adapter;
    }
}
