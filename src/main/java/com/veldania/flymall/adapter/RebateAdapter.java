/*
 * Feeds a grid of rebate products, each cell showing an image and a price. With more than three
 * products it reports Integer.MAX_VALUE cells and maps each position back into the list by
 * remainder, so the grid scrolls as an endless repetition of the products. clearProducts and
 * addProduct change the list passed to the constructor. Cells are recycled through a
 * RebateViewHolder in the view tag and store the product they show.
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

import java.util.List;

/**
 * 返利活动的Adapter
 */
public final class RebateAdapter extends BaseAdapter {
    private Context context;
    private DataManager imageLoader;
    private List<Product> products;

    public RebateAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
        imageLoader = new DataManager(context.getResources());
    }

    /**
     * 清空商品信息
     */
    public final void clearProducts() {
        if(products != null) {
            products.clear();
        }
    }

    /**
     * 添加商品信息
     * @param product
     */
    public final void addProduct(Product product) {
        products.add(product);
    }

    @Override
    public int getCount() {
        // Three or fewer products give an exact count. Four or more give the maximum int, so
        // scrolling never runs out of cells.
        if (products.size() <= 3) {
            return products.size();
        } else {
            return (Integer.MAX_VALUE);
        }
    }

    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RebateViewHolder holder;
        //优化GridView，如果convertView==null时才去重新绘制新的View，否则取缓存
        if (convertView == null) {
            // The holder is created only for a newly inflated cell. Recycled cells bring their
            // holder back through the tag.
            convertView = View.inflate(context, R.layout.rebate_act_grid_item, null);
            holder = new RebateViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_rebate_act_grid);
            holder.price = (TextView) convertView.findViewById(R.id.tv_rebate_act_price);
            convertView.setTag(holder);
        } else {
            holder = (RebateViewHolder) convertView.getTag();
        }

        // A null or empty list leaves the cell's views as they were.
        if(products != null  && products.size() > 0) {

            // The remainder wraps large positions back into the list: with 5 products, position 12
            // shows products.get(2).
            Product product = products.get(position % products.size());
            if (!TextUtils.isEmpty(product.getImg())) {
                imageLoader.loadImage(product.getImg(),holder.image);
            } else {
                // Without an image URL the cell gets the default image as its background, and its
                // tag and drawable are cleared, so a recycled cell keeps no older picture.
                holder.image.setBackgroundResource(R.drawable.image_default);
                holder.image.setTag(null);
                holder.image.setImageDrawable(null);
            }
            holder.price.setText(PriceFormatter.formatPrice(product.getPrice()));
            holder.product = product;
        }
        return convertView;
    }
}
