/*
 * Submits the activity's alertBean to change a friend's group and, on success, writes newGroupName
 * into divideGroupEdit; both outcomes toast the server message.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	基本信息修改用户分组异步提交
 */
class GroupAlertTask extends AsyncTask<String, Void, InvokeResult> {

	final UserBaseMsgActivity activity;

	GroupAlertTask(UserBaseMsgActivity userBaseMsgActivity) {
		activity = userBaseMsgActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected InvokeResult requestGroupAlert(String... params) {

		// alertBean and newGroupName must be set before execute; execute parameters are unused.
		return GroupService.SendAlertGroup(activity.alertBean);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleGroupAlert(InvokeResult result) {
		super.onPostExecute(result);
		//返回结果
		if(result.state.equals("1")) {
			//修改成功，显示新的分组名
			ToastUtil.show(result.msg);
			// The field changes only after the server reports state "1", so a failed change leaves
			// the old group name showing.
			activity.divideGroupEdit.setText(activity.newGroupName);
		} else {
			//修改失败，提示消息
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestGroupAlert(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleGroupAlert(result);
	}
}
