/*
 * Submits alertBean to change a friend's remark and, on success, copies newRemark into remarkEdit;
 * both outcomes toast the server message.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	基本信息修改备注异步提交
 */
class RemarkAlertTask extends AsyncTask<String, Void, InvokeResult> {

	final UserBaseMsgActivity activity;

	RemarkAlertTask(UserBaseMsgActivity userBaseMsgActivity) {
		activity = userBaseMsgActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected InvokeResult requestRemarkAlert(String... params) {

		// alertBean and newRemark must be set before execute, as the save listener sets newRemark;
		// execute parameters are unused.
		return GroupService.SendAlertRemark(activity.alertBean);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleRemarkAlert(InvokeResult result) {
		super.onPostExecute(result);
		//返回结果
		if(result.state.equals("1")) {
			//修改成功，显示新的备注
			ToastUtil.show(result.msg);
			// Updated only on state "1", so a rejected remark leaves the old text showing.
			activity.remarkEdit.setText(activity.newRemark);
		} else {
			//修改失败，提示消息
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestRemarkAlert(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleRemarkAlert(result);
	}
}
