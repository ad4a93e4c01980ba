package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.util.DialogHelper;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;

/**
 * Confirm button: deletes the group at the long-pressed position.
 */
class GroupDeleteClickListener implements View.OnClickListener {
	final GroupLongClickListener outer;
	private final int position;

	GroupDeleteClickListener(GroupLongClickListener outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 根据所选分组ID删除该分组
		outer.activity.position = position;
		// The confirmation closes before the loading dialog opens.
		DialogHelper.dismiss();
		LoadingDialog.show(outer.activity, "正在删除...");
		outer.activity.friend = new AddFriendBean();
		outer.activity.friend.userid = PrefUtil.getInstance(outer.activity)
				.getUserId();
		outer.activity.friend.groupid = ((GroupBean) outer.activity.groups.get(position)).groupid;
		new DeleteFriendThread(this).start();
	}

}
