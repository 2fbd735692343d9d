/*
 * Applies the coupon picked in the coupon list dialog to the checkout order. It stores the choice
 * on the activity, shows its text, writes its id and price into the order as strings, and
 * recomputes the total.
 */
package com.veldania.flymall.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.veldania.flymall.model.Coupon;
import com.veldania.flymall1004289.R;

import java.util.List;

final class CouponSelectListener implements DialogInterface.OnClickListener {
    final List<Coupon> coupons;
    final CheckActivity activity;

    CouponSelectListener(CheckActivity checkactivity, List<Coupon> list) {
        this.activity = checkactivity;
        this.coupons = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes coupons directly, so the dialog must list these same coupons in the same
        // order.
        activity.selectedCoupon = coupons.get(which);
        ((TextView) activity.couponLayout.findViewById(R.id.check_order_coupon_content)).setText(CheckActivity.couponText(activity.selectedCoupon));
        activity.order.setCouid(String.valueOf(activity.selectedCoupon.getId()));
        activity.order.setCoupon_amount(String.valueOf(activity.selectedCoupon.getPrice()));
        activity.updatePrice();
        dialog.dismiss();
    }
}
