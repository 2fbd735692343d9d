/*
 * Holds the container view of one coupon row, looked up once for each inflated row.
 */
package com.veldania.flymall.adapter;

import android.view.View;

final class CouponViewHolder {

    View view;
}
