/*
 * Caches the image and text views of one product row for reuse on recycled views.
 */
package com.veldania.flymall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder
{
  public ImageView image;
  public TextView marketPrice;
  public TextView price;
  public TextView promote;
  public TextView title;
}
