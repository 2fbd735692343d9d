/*
 * Click handler that closes the company description screen by finishing its activity on any click.
 */
package com.veldania.flymall.activity;

import android.view.View;

final class CompanyDescBackClickListener implements View.OnClickListener {
    final CompanyDescActivity activity;

    CompanyDescBackClickListener(CompanyDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
