/*
 * A ListView with a text header that shows the pull-to-refresh state and an optional text footer
 * for loading more, both reported to an XListViewListener. onTouchEvent measures how far a drag
 * that starts at the top moves down; releasing past PULL_DISTANCE sets refreshing and calls
 * onRefresh, and the header stays on "正在刷新..." until the caller calls stopRefresh.
 * XListViewFooterClickListener reads and sets loading, footerView and listener directly, and
 * stopLoadMore resets them. Every touch is still passed on to ListView, so scrolling keeps
 * working.
 */
package com.example.xlwisschool.ui.xview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with one header row (pull down at the top to refresh) and a "加载更多" footer.
 */
public class XListView extends ListView {
	/** Distance in pixels a pull must move down to refresh. */
	private static final int PULL_DISTANCE = 60;

	private TextView headerView;
	/**
	 * Package-private, like listener and loading, so the footer click listener can change the text
	 * and the flag.
	 */
	TextView footerView;
	XListViewListener listener;
	private String refreshTime;
	private boolean refreshing;
	boolean loading;
	private boolean footerAdded;
	/**
	 * -1 means no gesture is being tracked; DOWN sets it and UP or CANCEL clears it.
	 */
	private float downY = -1;

	public XListView(Context context) {
		super(context);
		initViews(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(0, 10, 0, 10);
		showHeader("下拉刷新");
		// Added as not selectable, so tapping the header does nothing.
		addHeaderView(headerView, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		footerView.setText("加载更多");
		footerView.setOnClickListener(new XListViewFooterClickListener(this));
	}

	private void showHeader(String state) {
		// Example: with refreshTime "12:00", the text is the state, a line break, then "最近更新:
		// 12:00"; before any setRefreshTime only the state shows.
		headerView.setText(refreshTime == null ? state : state + "\n最近更新: " + refreshTime);
	}

	public void setPullLoadEnable(boolean enable) {
		// footerAdded stops the footer being added twice or removed when it was never added.
		if (enable && !footerAdded) {
			addFooterView(footerView, null, false);
		} else if (!enable && footerAdded) {
			removeFooterView(footerView);
		}
		footerAdded = enable;
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		showHeader("下拉刷新");
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setText("加载更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		// Keeps the current state text and only changes the time line under it.
		showHeader(refreshing ? "正在刷新..." : "下拉刷新");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only while the first item is showing, so a drag in the middle of the list never
			// changes the header.
			if (downY >= 0 && !refreshing && getFirstVisiblePosition() == 0) {
				showHeader(ev.getY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Example: DOWN at y=100 and UP at y=170 moves 70, above 60, and starts a refresh; UP
			// at y=150 moves 50 and only resets the header text. A CANCEL never starts a refresh.
			if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0 && !refreshing
					&& getFirstVisiblePosition() == 0 && ev.getY() - downY > PULL_DISTANCE) {
				refreshing = true;
				showHeader("正在刷新...");
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				showHeader("下拉刷新");
			}
			// Clearing downY means a MOVE without a new DOWN cannot change the header.
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
