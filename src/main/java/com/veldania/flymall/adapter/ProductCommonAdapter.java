/*
 * Shows products in product_common_list_item rows with an image, a name and the current price,
 * plus either the original price or a discount label. The constructor flag showOriginalPrice fixes
 * the mode for the whole adapter. The adapter owns its product list, which starts empty and grows
 * through addProducts. The list is public, so outside code may also change it directly. Every bind
 * reads the product again from this list by position, and images go through one DataManager
 * created from the context's resources.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.flymall.model.Product;
import com.veldania.flymall.util.PriceFormatter;
import com.veldania.flymall.manager.DataManager;
import com.veldania.flymall1004289.R;

import java.util.ArrayList;
import java.util.List;

public final class ProductCommonAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until addProducts runs.
     */
    public List<Product> products = new ArrayList<Product>();
    private DataManager imageLoader;
    /**
     * True shows each product's market price. False hides it and shows a discount label built from
     * getActInfo instead.
     */
    private boolean showOriginalPrice = true;
    private Context context;

    public ProductCommonAdapter(Context context,boolean showOriginalPrice) {
        this.context = context;
        this.showOriginalPrice = showOriginalPrice;
        imageLoader = new DataManager(context.getResources());
    }
    
    /**
     * 加入商品
     *
     * @param products
     */
    public final void addProducts(List<Product> products) {
        // Appends every product of the given list, and a null argument throws from addAll. The new
        // rows appear after notifyDataSetChanged.
        this.products.addAll(products);
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int position) {
        return this.products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCommonViewHolder holder;
        if (convertView == null) {
            // The holder receives this adapter at construction and keeps it.
            holder = new ProductCommonViewHolder(this);
            convertView = View.inflate(context,
                    R.layout.product_common_list_item, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_promot_product);
            holder.promoInfo = (TextView) convertView
                    .findViewById(R.id.tv_promot_info);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.originalPrice = (TextView) convertView
                    .findViewById(R.id.tv_original_price);
            holder.discountProduct = (TextView) convertView
                    .findViewById(R.id.tv_discount_product);
            convertView.setTag(holder);
        } else {
            holder = (ProductCommonViewHolder) convertView.getTag();
        }
        // Both branches set the visibility of both views, so a recycled row never keeps the other
        // mode's view showing.
        if (this.showOriginalPrice) {
            holder.originalPrice.setVisibility(View.VISIBLE);
            holder.discountProduct.setVisibility(View.GONE);
            String price = PriceFormatter.formatPrice(this.products.get(position).getMprice());
            holder.originalPrice.setText(price);
        } else {
            holder.originalPrice.setVisibility(View.GONE);
            holder.discountProduct.setVisibility(View.VISIBLE);
            // The discount label is the activity info with the discount suffix appended, so "8.5"
            // shows as "8.5折".
            holder.discountProduct.setText(this.products.get(position).getActInfo() + "折");
        }
        // A product without an image URL gets the default drawable directly instead of a load
        // call, and its image tag is cleared.
        if (!TextUtils.isEmpty(this.products.get(position).getImg())) {
            imageLoader.loadImage(this.products.get(position).getImg(), holder.image);
        } else {
            imageLoader.setDefaultImage(DataManager.getDefaultImage(context.getResources()));
            holder.image.setTag(null);
            holder.image.setImageResource(R.drawable.image_default);
        }
        // The name is trimmed so that leading or trailing spaces do not shift the text.
        holder.promoInfo.setText(this.products.get(position).getName().trim());
        String price = PriceFormatter.formatPrice(this.products.get(position).getPrice());
        holder.price.setText(price);
        return convertView;
    }
}
