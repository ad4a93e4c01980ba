/*
 * Callbacks from XListView; each leaves the list busy until the matching stopRefresh or
 * stopLoadMore call.
 */
package com.example.xlwisschool.ui.xview;

/**
 * Told when the user pulls the list down or taps "加载更多".
 */
public interface XListViewListener {
	public void onRefresh();

	public void onLoadMore();
}
