/*
 * Sends feedRequest from the complaint screen in the background; success toasts a fixed message
 * and closes the screen, failure toasts the server message.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	吐槽异步提交
 */
class TuckSubmitTask extends AsyncTask<String, Void, InvokeResult> {

	final UserTuckActivity activity;

	TuckSubmitTask(UserTuckActivity userTuckActivity) {
		activity = userTuckActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected InvokeResult requestTuck(String... params) {

		// The field read is feedRequest, which must be set before execute; execute parameters are
		// ignored.
		return UserService.SendTuck(activity.feedRequest);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleTuck(InvokeResult result) {
		super.onPostExecute(result);
		//返回结果
		if(result.state.equals("1")) {
			//提交成功，关闭界面
			ToastUtil.show("吐槽成功,欢迎再次吐槽");
			activity.finish();
		} else {
			//提交失败，提示消息
			ToastUtil.show(result.msg);
		}
		// Runs on both branches, closing the loading dialog after finish too.
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestTuck(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleTuck(result);
	}
}
