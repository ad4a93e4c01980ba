/*
 * Turns a tap on the XListView footer into one onLoadMore call and sets the list's loading flag,
 * so more taps are ignored until stopLoadMore clears it.
 */
package com.example.xlwisschool.ui.xview;

import android.view.View;

/**
 * Footer tap: shows the loading text and asks the listener for the next page.
 */
class XListViewFooterClickListener implements View.OnClickListener {
	final XListView listView;

	XListViewFooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, a tap does nothing and loading stays false.
		if (!listView.loading && listView.listener != null) {
			listView.loading = true;
			listView.footerView.setText("正在加载...");
			listView.listener.onLoadMore();
		}
	}
}
