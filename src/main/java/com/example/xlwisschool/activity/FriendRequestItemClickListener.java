/*
 * Handles taps on friend-request rows. It stores the tapped row's view holder on
 * FriendReqestActivity and, unless the row already shows the refused label, attaches accept and
 * reject listeners bound to that row position.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.example.xlwisschool.adapter.FriendRequestViewHolder;

class FriendRequestItemClickListener implements AdapterView.OnItemClickListener {
	final FriendReqestActivity activity;

	FriendRequestItemClickListener(FriendReqestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Kept on the activity because RejectClickListener and SendRequestTask read this holder to
		// update the tapped row.
		activity.requestHolder = (FriendRequestViewHolder) view.getTag();
		// Only rows that have not been refused yet get the accept/refuse handlers
		if (!(activity.requestHolder.acceptView.getText().toString().equals("已拒绝"))) {
			activity.requestHolder.acceptView.setOnClickListener(new AcceptClickListener(this, pos));
			activity.requestHolder.refuseView.setOnClickListener(new RejectClickListener(this, pos));
		}
	}
}
