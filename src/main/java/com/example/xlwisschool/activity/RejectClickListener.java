/*
 * Click handler for a friend-request row's reject button. It marks the stored row holder as
 * refused at once by hiding the reject view, then asks FriendReqestActivity to send response "2"
 * for the user at this position.
 */
package com.example.xlwisschool.activity;

import android.util.Log;
import android.view.View;

class RejectClickListener implements View.OnClickListener {
	final FriendRequestItemClickListener listener;
	private final int pos;

	RejectClickListener(FriendRequestItemClickListener click, int pos) {
		this.listener = click;
		this.pos = pos;
	}

	@Override
	public void onClick(View v) {
		Log.e("------------------ee", "拒绝");
		listener.activity.requestHolder.refuseView.setVisibility(View.GONE);
		listener.activity.requestHolder.acceptView.setText("已拒绝");
		listener.activity.handleRequest(FriendActivity.friendRequests.get(pos).userid, "2");
	}
}
