/*
 * Applies the payment method picked in a dialog to the checkout order, writing its id and type,
 * and then uses the shipping id to keep the payment option consistent.
 */
package com.veldania.flymall.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.veldania.flymall.model.PayMethod;
import com.veldania.flymall.util.StringUtils;
import com.veldania.flymall1004289.R;

import java.util.List;

final class PayMethodSelectListener implements DialogInterface.OnClickListener {
    final List<PayMethod> payMethods;
    final CheckActivity activity;

    PayMethodSelectListener(CheckActivity checkactivity, List<PayMethod> list) {
        this.activity = checkactivity;
        this.payMethods = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayMethod payMethod = payMethods.get(which);
        ((TextView) activity.payLayout.findViewById(R.id.check_order_pay_content)).setText(CheckActivity.platformName(activity, payMethod.getPlatform()));
        activity.order.setPayid(String.valueOf(payMethod.getPay_id()));
        activity.order.setPayt(String.valueOf(payMethod.getPay_type()));
        String shipt = activity.order.getShipt();
        long shipId = 0;
        if (!StringUtils.isEmpty(shipt)) {
            shipId = Long.parseLong(shipt);
        }
        // Pay type 1 forces fixedOption unless the shipping id is 4, and any other pay type with
        // shipping id 4 falls back to the first paymentOptions entry. For example, type 2 with
        // shipping 4 applies paymentOptions.get(0), while type 1 with shipping 4 changes nothing.
        // An empty shipping id counts as 0.
        if (payMethod.getPay_type() == 1 && shipId != 4) {
            CheckActivity.applyPaymentOption(activity, activity.fixedOption);
        } else if (payMethod.getPay_type() != 1 && shipId == 4) {
            CheckActivity.applyPaymentOption(activity, activity.paymentOptions.get(0));
        }
        dialog.dismiss();
    }
}
