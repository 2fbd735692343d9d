/*
 * Set as the grid's touch listener by a screen that implements LoadCallback. Every finger lift at
 * the bottom calls loadNextPage again, so the callback may receive repeated calls while a page is
 * loading.
 */
package com.veldania.flymall.data;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * A finger lifted from the grid while its last cell shows asks the callback for the next page.
 */
public final class GridScrollListener implements View.OnTouchListener {
	private final LoadCallback callback;
	private final GridView gridView;

	public GridScrollListener(LoadCallback callback, Activity activity, GridView gridView) {
		this.callback = callback;
		this.gridView = gridView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Without the count check an empty grid would match, since its count - 1 is -1, the same
		// as an empty last visible position.
		if (event.getAction() == MotionEvent.ACTION_UP && gridView.getCount() > 0
				&& gridView.getLastVisiblePosition() == gridView.getCount() - 1) {
			callback.loadNextPage();
		}
		// Returning false leaves the event to the grid, so scrolling still works.
		return false;
	}
}
