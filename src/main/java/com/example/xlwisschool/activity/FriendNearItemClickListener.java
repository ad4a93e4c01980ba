/*
 * Forwards the tapped position in the nearby-friends list to the activity's openFriendDetail,
 * which does the lookup.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 附近好友列表点击监听
 */
class FriendNearItemClickListener implements AdapterView.OnItemClickListener {

	final FriendNearActivity activity;

	FriendNearItemClickListener(FriendNearActivity friendNearActivity) {
		activity = friendNearActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.openFriendDetail(arg2);
	}
}
