/*
 * Opens a friend's detail on a child tap, gated by the shared ResetFlagThread.enabled flag.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.example.xlwisschool.util.ResetFlagThread;

/**
 * 好友条目点击监听
 * 点击的是否可用，防止短时间内重复点击
 */
class FriendChildClickListener implements ExpandableListView.OnChildClickListener {

	final FriendActivity activity;

	FriendChildClickListener(FriendActivity friendActivity) {
		activity = friendActivity;
	}

	@Override
	public boolean onChildClick(ExpandableListView arg0, View arg1,
			int arg2, int arg3, long arg4) {
		if(ResetFlagThread.enabled) {
			// Clearing the flag first drops further taps until it is set again; a new
			// ResetFlagThread(2000) is started for each accepted tap, and taps while the flag is
			// off do nothing.
			ResetFlagThread.disable();
			activity.openFriendDetail(arg2, arg3);
			ResetFlagThread resetFlagThread = new ResetFlagThread(2000);
			resetFlagThread.start();
		}
		return false;
	}
}
