/*
 * Tracks a pull in onTouchEvent. startY records where the pull began, the header grows by half the
 * drag, and on release the header either stays at refreshHeight while refreshing or closes. While
 * refreshing is true, or when pull to refresh is off, touches go straight to the ListView, so no
 * second refresh can start until onRefreshComplete.
 */
package com.veldania.flymall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.flymall1004289.R;

/**
 * A ListView whose first row is a refresh header of no height. Pulling the list down while its
 * top shows opens the header; let go far enough, it calls the refresh listener and stays open
 * until onRefreshComplete.
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final TextView header;
	/**
	 * The threshold and open height in pixels is 50 dp, e.g. 100 px at density 2, which a 200 px
	 * drag reaches.
	 */
	private final int refreshHeight;
	private OnRefreshListener refreshListener;
	private boolean hasPullToRefresh = true;
	private boolean refreshing;
	/**
	 * A value of -1 means no pull is being tracked.
	 */
	private float startY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		setHeaderHeight(0);
		addHeaderView(header, null, false);
	}

	/** Without pull to refresh the list has no refresh header. */
	public void setHasPullToRefresh(boolean hasPullToRefresh) {
		this.hasPullToRefresh = hasPullToRefresh;
		// Removing the header first keeps it from being added twice when this is called with true
		// again.
		removeHeaderView(header);
		if (hasPullToRefresh) {
			addHeaderView(header, null, false);
		}
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/** Closes the refresh header. */
	public void onRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (hasPullToRefresh && !refreshing) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
				// A pull starts only once the list's top row is shown, so a drag that scrolls up
				// to the top starts measuring from that point.
				if (startY < 0 && getFirstVisiblePosition() == 0) {
					startY = event.getY();
				}
				if (startY >= 0) {
					// The height is half the drag distance and never negative, so a 240 px drag
					// gives 120.
					int pulled = (int) Math.max(0, (event.getY() - startY) / 2);
					setHeaderHeight(pulled);
					header.setText(pulled >= refreshHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
				}
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// This reads the height last set. A release past the threshold with no listener
				// takes the else branch and just closes the header.
				if (header.getLayoutParams().height >= refreshHeight && refreshListener != null) {
					refreshing = true;
					setHeaderHeight(refreshHeight);
					header.setText(R.string.loading);
					refreshListener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
				startY = -1;
			}
		}
		// The list still receives every event, so it keeps scrolling during a pull.
		return super.onTouchEvent(event);
	}

	private void setHeaderHeight(int height) {
		header.setHeight(height);
		// List rows take their height from AbsListView.LayoutParams, so setting the TextView's own
		// height alone would not resize the row.
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
	}
}
