/*
 * Adds a group on a background thread and, once the server replies, appends it to
 * ManageGroupActivity's group list. doInBackground sends the activity's loginInfo through
 * GroupService, and onPostExecute hands the cast reply to handleAddGroupResult on the UI thread.
 * The task reads and writes the activity's groupName, groups, newGroup and groupAdapter fields, so
 * groupName must be set before the task starts.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.GroupAdapter;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.AddGroupResult;
import com.example.xlwisschool.service.GroupService;

class AddGroupTask extends AsyncTask {
	final ManageGroupActivity activity;

	AddGroupTask(ManageGroupActivity activity) {
		this.activity = activity;
	}

	protected AddGroupResult sendAddGroup(String... params) {
		return GroupService
				.SendAddGroup(activity.loginInfo);
	}

	protected void handleAddGroupResult(AddGroupResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.show("添加分组成功");
			activity.newGroup = new GroupBean();
			activity.newGroup.group_name = activity.groupName;
			activity.newGroup.groupid = result.data.groupid;
			activity.groups.add(activity.newGroup);
			// The adapter is created on the first successful add. Later adds only notify it,
			// because it wraps the same groups list that was just extended.
			if (activity.groupAdapter == null) {
				activity.groupAdapter = new GroupAdapter(activity,
						activity.groups);
				activity.groupList.setAdapter(activity.groupAdapter);
			} else {
				activity.groupAdapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendAddGroup();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleAddGroupResult((AddGroupResult) result);
	}
}
