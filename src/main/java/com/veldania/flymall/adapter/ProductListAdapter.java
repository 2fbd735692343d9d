/*
 * Binds Product entries to product_listitem rows showing an image, name, price, promotion text and
 * a struck-through market price. It reads and changes the same list handed to its constructor:
 * clearProducts empties it and addProduct appends to it, so the caller sees those changes too.
 * Images load through one DataManager, and rows without an image URL get a fixed background and no
 * drawable. Each bind stores the shown Product on the ProductListViewHolder kept in the row's tag.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public final class ProductListAdapter extends BaseAdapter {
    private Context context;
    private DataManager imageLoader;
    private List<Product> products;

    public ProductListAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
        imageLoader = new DataManager(context.getResources());
    }

    /**
     * 清空商品信息
     */
    public final void clearProducts() {
        // Only this method tolerates a null list. getCount and addProduct both need a non-null
        // list.
        if(products != null) {
            products.clear();
        }
    }

    /**
     * 添加商品信息
     * @param product
     */
    public final void addProduct(Product product) {
        // Appends to the caller's list, and the rows appear after notifyDataSetChanged.
        products.add(product);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductListViewHolder holder;
        //convertView==null时才去创建新的View，否则复用缓存
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.product_listitem, null);
            holder = new ProductListViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.product_img);
            holder.title = (TextView) convertView.findViewById(R.id.product_title);
            holder.price = (TextView) convertView.findViewById(R.id.product_price);
            holder.promote = (TextView) convertView.findViewById(R.id.product_promote);
            holder.marketPrice = (TextView) convertView
                    .findViewById(R.id.product_mprice);

            convertView.setTag(holder);
        } else {
            holder = (ProductListViewHolder) convertView.getTag();
        }
        Product product = products.get(position);
        if (!TextUtils.isEmpty(product.getImg())) {
            imageLoader.loadImage(product.getImg(),holder.image);
        } else {
            // Without a URL the row shows the icon as its background. The tag and drawable are
            // cleared so a recycled view keeps no image from its earlier product.
            holder.image.setBackgroundResource(R.drawable.icon);
            holder.image.setTag(null);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(product.getName());
        holder.price.setText(PriceFormatter.formatPrice(product.getPrice()));
        holder.promote.setText(product.getPromote());
        holder.marketPrice.setText(PriceFormatter.formatPrice(product.getMprice()));
        // setFlags replaces the whole paint flag set with the strike-through flag, which marks the
        // market price as crossed out.
        holder.marketPrice.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);
        // Puts the Product on the holder so that code holding this row's tag can read it.
        holder.product = product;
        return convertView;
    }
}
