/*
 * Fills product_listitem rows with a product's name, price, struck-through market price, promotion
 * text and image. The product list comes from the constructor and is only read here. One
 * DataManager, built from the context's resources, loads every row's image. Its default image is
 * set again before each load. Recycled rows reuse a ProductViewHolder taken from the view tag.
 */
package com.veldania.flymall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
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

public final class ProductAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private int layoutId;
  private List<Product> products;
  /**
   * A single loader instance is shared by all rows of this adapter.
   */
  private DataManager imageLoader = null;

  public ProductAdapter(Context context, List<Product> products)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.layoutId = R.layout.product_listitem;
    this.products = products;
    this.imageLoader = new DataManager(context.getResources());
  }

  public int getCount()
  {
    return this.products.size();
  }

  public Object getItem(int position)
  {
    return null;
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ProductViewHolder holder;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(this.layoutId, null);
      holder = new ProductViewHolder();
      holder.title = ((TextView)convertView.findViewById(R.id.product_title));
      holder.price = ((TextView)convertView.findViewById(R.id.product_price));
      holder.marketPrice = ((TextView)convertView.findViewById(R.id.product_mprice));
      holder.promote = ((TextView)convertView.findViewById(R.id.product_promote));
      holder.image = ((ImageView)convertView.findViewById(R.id.product_img));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ProductViewHolder)convertView.getTag();
    }
    Product product = this.products.get(position);
    holder.title.setText(product.getName());
    // Puts the Product on the title view's tag, where code holding the row can read it back.
    holder.title.setTag(product);
    holder.price.setText(PriceFormatter.formatPrice(product.getPrice()));
    holder.marketPrice.setText(PriceFormatter.formatPrice(product.getMprice()));
    // setFlags replaces the paint's whole flag set with the strike-through flag, which draws the
    // market price crossed out.
    holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    holder.promote.setText(product.getPromote());
    // The default image is set again on every bind, just before the load call, so it is in place
    // for each load.
    this.imageLoader.setDefaultImage(DataManager.getDefaultImage(this.context.getResources()));
    this.imageLoader.loadImage(product.getImg(), holder.image);
    return convertView;
  }
}
