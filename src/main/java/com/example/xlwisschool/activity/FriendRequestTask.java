/*
 * Fetches pending friend requests for loginInfo and stores them in the static
 * FriendActivity.friendRequests, showing the request entry on success and hiding it otherwise.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.model.out.FriendRequestResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;

/**
 *	好友请求异步加载
 */
class FriendRequestTask extends AsyncTask<String, Void, FriendRequestResult> {

	final FriendActivity activity;

	FriendRequestTask(FriendActivity friendActivity) {
		activity = friendActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected FriendRequestResult requestFriendRequest(String... params) {
		return GroupService.SendFriendRequest(activity.loginInfo);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleFriendRequest(FriendRequestResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")) {
			// The static field is replaced outright, and is left untouched on failure, keeping any
			// earlier list.
			FriendActivity.friendRequests = result.data;
			//好友请求获取成功，可以获取真实数据。
			activity.requestView.setVisibility(View.VISIBLE);
		} else {
			//隐藏此条目
			activity.requestView.setVisibility(View.GONE);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected FriendRequestResult doInBackground(String... params) {
		return requestFriendRequest(params);
	}

	@Override
	protected void onPostExecute(FriendRequestResult result) {
		handleFriendRequest(result);
	}
}
