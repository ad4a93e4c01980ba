/*
 * Fetches nearby friends with the activity's loginInfo and appends each non-empty batch through
 * addFriends. The adapter over nearFriends is made and attached on the first non-empty batch;
 * later batches only notify it.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.FriendNearAdapter;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.model.out.FriendNearResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

/**
 *	附近好友异步加载
 */
class FriendNearLoadTask extends AsyncTask<String, Void, FriendNearResult> {

	final FriendNearActivity activity;

	FriendNearLoadTask(FriendNearActivity friendNearActivity) {
		activity = friendNearActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected FriendNearResult requestNearFriend(String... params) {
		return UserService.SendNearFriend(activity.loginInfo);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleNearFriend(FriendNearResult result) {
		super.onPostExecute(result);
		//返回结果成功
		if(result.state.equals("1")) {
			ArrayList<FriendBean> nearBeans = result.data;
			// A null or empty batch adds nothing and leaves the adapter as it is.
			if((nearBeans != null) && (nearBeans.size() > 0)) {
				activity.addFriends(nearBeans);
				if(activity.nearAdapter != null) {
					activity.nearAdapter.notifyDataSetChanged();
				} else {
					activity.nearAdapter = new FriendNearAdapter(activity, activity.nearFriends);
					activity.nearList.setAdapter(activity.nearAdapter);
				}
			}
		} else {
			ToastUtil.show(result.msg);
		}
		// finishLoading runs after success, an empty batch and failure alike, so the loading state
		// is always released.
		activity.finishLoading();
		LoadingDialog.dismiss();
	}

	@Override
	protected FriendNearResult doInBackground(String... params) {
		return requestNearFriend(params);
	}

	@Override
	protected void onPostExecute(FriendNearResult result) {
		handleNearFriend(result);
	}
}
