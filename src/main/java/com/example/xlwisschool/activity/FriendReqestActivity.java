/*
 * Lists pending friend requests and sends the user's answer. The list is bound to
 * FriendActivity.friendRequests through FriendRequestAdapter, and item clicks go to
 * FriendRequestItemClickListener. handleRequest fills loginInfo with the user id, the other user's
 * id and a status, then runs SendRequestTask with that status.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.FriendRequestAdapter;
import com.example.xlwisschool.adapter.FriendRequestViewHolder;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.util.PrefUtil;

/**
 * Shows friend requests using the static FriendActivity.friendRequests. It only has data after
 * FriendActivity has filled that list in the same process.
 */
public class FriendReqestActivity extends Activity implements OnClickListener {

	private RelativeLayout returnLayout;
	private FriendRequestAdapter requestListAdapter;
	private ListView requestList;
	LoginInfo loginInfo;
	FriendRequestViewHolder requestHolder;
	private String userName = null;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.request_return);
		returnLayout.setOnClickListener(this);
		requestList = (ListView) findViewById(R.id.request_list);
		userName = PrefUtil.getInstance(this).getUsername();
		requestListAdapter = new FriendRequestAdapter(this,
				FriendActivity.friendRequests);
		requestList.setAdapter(requestListAdapter);
		// Lets focusable views inside each row take focus while the list still has an item click
		// listener.
		requestList.setItemsCanFocus(true);
		requestList.setOnItemClickListener(new FriendRequestItemClickListener(
				this));

	}

	/**
	 * A new LoginInfo is built for each call, so answers to two requests never share fields. The
	 * status is also handed to the task directly.
	 */
	void handleRequest(String friend, String status) {
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefUtil.getInstance(this).getUserId();
		loginInfo.friend = friend;
		loginInfo.status = status;
		new SendRequestTask(this, status).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.request_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friend_request);
		// Registered with MyApplication before initViews. The return click undoes this with
		// removeActivity.
		MyApplication.create(this).addActivity(this);
		initViews();
	}

}
