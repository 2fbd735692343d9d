/*
 * Pager callback for the discount list that moves the screen's page counter forward and loads the
 * new page.
 */
package com.veldania.flymall.activity;

import com.veldania.flymall.data.LoadCallback;

/**
 * Asks the discount screen for its next page.
 */
final class DiscountLoadCallback implements LoadCallback {
	final ProductDiscountActivity activity;

	DiscountLoadCallback(ProductDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void loadNextPage() {
		// Pre-increment, so with page at 1 this loads page 2 and leaves page at 2.
		activity.loadPage(++activity.page);
	}
}
