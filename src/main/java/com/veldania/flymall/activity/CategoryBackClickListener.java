/*
 * Back-button click handler that passes every click to CategoryPanel.goBack, which itself checks
 * whether there is a parent level.
 */
package com.veldania.flymall.activity;

import android.view.View;

final class CategoryBackClickListener implements View.OnClickListener {
    final CategoryPanel categoryPanel;

    CategoryBackClickListener(CategoryPanel categoryPanel) {
        this.categoryPanel = categoryPanel;
    }

    @Override
    public final void onClick(View view) {
        categoryPanel.goBack();
    }
}
