/*
 * Loads the friend list in the background, then rebuilds the group and child lists and installs a
 * new FriendExpandableAdapter on the UI thread. A local "我的好友" group is put before the server's
 * groups, and a returned default friend is put first among the children.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.FriendExpandableAdapter;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.out.FriendResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	好友列表异步加载
 */
class FriendLoadTask extends AsyncTask<String, Void, FriendResult> {

	final FriendActivity activity;

	FriendLoadTask(FriendActivity friendActivity) {
		activity = friendActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected FriendResult requestFriend(String... params) {
		return UserService.SendFriend(activity.loginInfo);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleFriend(FriendResult result) {
		super.onPostExecute(result);
		//返回结果成功
		if(result.state.equals("1")) {
			// When childList is null the whole rebuild is skipped, though refreshFriends below
			// still runs.
			if(activity.childList != null) {
    			activity.childList.clear();
    			FriendActivity.groups.clear();
    			if(result.data != null) {
    				// If data is null the cleared old list is kept, so a default friend can still
    				// be added to it.
    				activity.childList = result.data;
    			}
    			if(result.defoultdata != null && result.defoultdata.size() > 0) {
    				activity.childList.add(0, result.defoultdata.get(0));
    			}

    			activity.group = new GroupBean();
				activity.group.group_name = "我的好友";
    			if(result.group != null && result.group.size() > 0) {
    				FriendActivity.groups = result.group;
    			}
    			// groupList becomes the same list object as the static groups, so the insert below
    			// also changes FriendActivity.groups; the clear above empties it again on the next
    			// load.
    			activity.groupList = FriendActivity.groups;
    			//默认好友分组放在最前面
    			activity.groupList.add(0, activity.group);
    			activity.friendAdapter = new FriendExpandableAdapter(activity, activity.groupList, activity.childList);
    			activity.friendList.setAdapter(activity.friendAdapter);
			}
		} else {
			ToastUtil.show(result.msg);
		}
		activity.refreshFriends();
		LoadingDialog.dismiss();
	}

	@Override
	protected FriendResult doInBackground(String... params) {
		return requestFriend(params);
	}

	@Override
	protected void onPostExecute(FriendResult result) {
		handleFriend(result);
	}
}
