package com.veldania.flymall.activity;

import android.content.DialogInterface;
import android.view.View;

final class InvoiceChoiceListener implements DialogInterface.OnClickListener {
    final CheckActivity activity;

    InvoiceChoiceListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Item 0 means no invoice: the flag becomes "0", type and content are cleared, and the
        // invoice view is hidden.
        if (which == 0) {
            activity.order.setHasinv("0");
            activity.order.setInvt("");
            activity.order.setInvc("");
            activity.noInvoiceView.setVisibility(View.VISIBLE);
            activity.invoiceView.setVisibility(View.GONE);
        } else {
            // Any other item opens the invoice details dialog.
            activity.showInvoiceDialog();
        }
        dialog.dismiss();
    }
}
