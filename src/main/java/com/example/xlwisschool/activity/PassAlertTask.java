/*
 * Sends the password screen's pendingRequest in the background; on success it toasts a fixed
 * message and closes the screen, otherwise it toasts the server message.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	异步提交修改密码请求
 */
class PassAlertTask extends AsyncTask<String, Void, InvokeResult> {

	final UserPassActivity activity;

	PassAlertTask(UserPassActivity userPassActivity) {
		activity = userPassActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected InvokeResult requestPassAlert(String... params) {

		// pendingRequest must be prepared before execute; execute parameters are ignored.
		return UserService.SendAlertPass(activity.pendingRequest);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handlePassAlert(InvokeResult result) {
		super.onPostExecute(result);
		//返回结果
		if(result.state.equals("1")) {
			//修改成功，关闭界面
			ToastUtil.show("修改密码成功");
			activity.finish();
		} else {
			//修改失败，提示消息
			ToastUtil.show(result.msg);
		}
		// Reached on both branches; the finish call above does not skip it.
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestPassAlert(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handlePassAlert(result);
	}
}
