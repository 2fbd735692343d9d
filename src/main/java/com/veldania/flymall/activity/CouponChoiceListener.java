/*
 * Handles the first coupon dialog. Item 0 removes any coupon from the order and reprices it. Any
 * other item opens the dialog listing the coupons to pick from.
 */
package com.veldania.flymall.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.veldania.flymall.model.Coupon;
import com.veldania.flymall1004289.R;

import java.util.List;

final class CouponChoiceListener implements DialogInterface.OnClickListener {
    final List<Coupon> coupons;
    final CheckActivity activity;

    CouponChoiceListener(CheckActivity checkactivity, List<Coupon> list) {
        this.activity = checkactivity;
        this.coupons = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clearing sets the coupon id to empty and the coupon amount to "0" before updatePrice
        // recomputes the total.
        if (which == 0) {
            ((TextView) activity.couponLayout.findViewById(R.id.check_order_coupon_content)).setText("\u65E0");
            activity.order.setCouid("");
            activity.order.setCoupon_amount("0");
            activity.updatePrice();
        } else {
            CheckActivity.showCouponDialog(activity, coupons);
        }
        dialog.dismiss();
    }
}
