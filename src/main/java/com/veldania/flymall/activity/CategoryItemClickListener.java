/*
 * Handles taps in the category list. A category with children opens one level down inside the same
 * panel. A leaf category hands its id to ToastUtil.showProductList.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.model.Category;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryPanel categoryPanel;

    CategoryItemClickListener(CategoryPanel categoryPanel) {
        this.categoryPanel = categoryPanel;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes categories directly, so this must be the same list the adapter shows.
        Category category = categoryPanel.categories.get(position);
        if (category.hasChildren()) {
            // Pushes the current level's id and title onto the front of history before moving
            // down, so goBack can pop the levels back in reverse order.
            categoryPanel.history.addFirst(new Category(categoryPanel.parentId, categoryPanel.title));
            categoryPanel.parentId = category.getId();
            categoryPanel.title = category.getName();
            categoryPanel.reloadCategories(categoryPanel.parentId);
            return;
        } else {
            ToastUtil.showProductList(categoryPanel.activity, category.getId(), null);
            return;
        }
    }
}
