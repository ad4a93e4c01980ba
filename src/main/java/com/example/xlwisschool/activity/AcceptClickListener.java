package com.example.xlwisschool.activity;

import android.util.Log;
import android.view.View;

class AcceptClickListener implements View.OnClickListener {
	final FriendRequestItemClickListener listener;
	private final int pos;

	AcceptClickListener(FriendRequestItemClickListener click, int pos) {
		this.listener = click;
		this.pos = pos;
	}

	@Override
	public void onClick(View v) {
		Log.e("------------------ee", "接收");
		// pos indexes the static FriendActivity.friendRequests list, so that list must match the
		// row order.
		listener.activity.handleRequest(FriendActivity.friendRequests.get(pos).userid, "1");
	}
}
