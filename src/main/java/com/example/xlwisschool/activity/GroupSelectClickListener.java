package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.util.DialogHelper;

import java.util.ArrayList;

/**
 * 基本信息分组选择
 * 决定选中的组名，提交服务器数据
 */
class GroupSelectClickListener implements AdapterView.OnItemClickListener {

	final UserBaseMsgActivity activity;
	private final ArrayList<GroupBean> groups;

	GroupSelectClickListener(UserBaseMsgActivity userBaseMsgActivity, ArrayList<GroupBean> arrayList) {
		activity = userBaseMsgActivity;
		groups = arrayList;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The chosen name is stored in newGroupName so GroupAlertTask can display it only after the
		// change succeeds.
		activity.newGroupName = groups.get(arg2).group_name;
		activity.alertGroup(activity.friendDetail.moreinfo.userid,
				groups.get(arg2).groupid, groups.get(arg2).group_name);
		DialogHelper.dismiss();
	}
}
