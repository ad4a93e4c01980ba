package com.example.xlwisschool.adapter;

import android.view.View;

import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.util.PrefUtil;

class AddFriendClickListener implements View.OnClickListener {

	final FriendNearAdapter adapter;
	private final int position;
	
	AddFriendClickListener(FriendNearAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The request is stored on the adapter, and the thread takes it when it is made. A second
		// tap replaces it only for its own thread.
		adapter.userId = adapter.friends.get(position).userid;
		adapter.addFriendRequest = new AddFriendBean();
		adapter.addFriendRequest.userid = PrefUtil.getInstance(adapter.context)
				.getUserId();
		adapter.addFriendRequest.friend = adapter.userId;

		// The network call runs off the UI thread.
		new AddFriendThread(this).start();
	}

}
