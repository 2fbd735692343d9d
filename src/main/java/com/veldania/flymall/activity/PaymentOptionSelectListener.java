/*
 * Applies the payment option picked in a dialog to the checkout activity through
 * applyPaymentOption. When the order's pay type is 1, fixedOption is used whichever row was
 * tapped.
 */
package com.veldania.flymall.activity;

import android.content.DialogInterface;

import com.veldania.flymall.model.PaymentOption;
import com.veldania.flymall.util.StringUtils;

final class PaymentOptionSelectListener implements DialogInterface.OnClickListener {
    final CheckActivity activity;

    PaymentOptionSelectListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An empty pay type counts as 0.
        long payType = 0;
        String payt = activity.order.getPayt();
        if (!StringUtils.isEmpty(payt)) {
            payType = Long.parseLong(payt);
        }

        PaymentOption paymentOption;
        // For example, pay type "2" with which 1 applies paymentOptions.get(1), while pay type "1"
        // ignores which entirely.
        if (1 == payType) {
            paymentOption = activity.fixedOption;
        } else {
            paymentOption = activity.paymentOptions.get(which);
        }
        CheckActivity.applyPaymentOption(activity, paymentOption);
        dialog.dismiss();
    }
}
