/*
 * Confirms deletion of one group. It records the chosen position on ManageGroupActivity, swaps the
 * dialog for a loading dialog, and fills the activity's friend request with the user id and that
 * group's id. It then starts DeleteGroupThread with this listener.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.util.DialogHelper;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;

class GroupDeleteClickListener implements View.OnClickListener {
	final GroupLongClickListener longClickListener;
	private final int position;

	GroupDeleteClickListener(GroupLongClickListener longClickListener, int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 根据所选分组ID删除该分组
		longClickListener.activity.position = position;
		DialogHelper.dismiss();
		LoadingDialog.show(longClickListener.activity, "正在删除...");
		longClickListener.activity.friend = new AddFriendBean();
		longClickListener.activity.friend.userid = PrefUtil.getInstance(longClickListener.activity)
				.getUserId();
		longClickListener.activity.friend.groupid = longClickListener.activity.groups.get(position).groupid;
		new DeleteGroupThread(this).start();
	}

}
