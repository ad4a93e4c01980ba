/*
 * Sends the feedback screen's feedPara on a background thread, then on the UI thread closes the
 * screen on success or toasts the server message on failure.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	意见反馈异步提交
 */
class FeedSubmitTask extends AsyncTask<String, Void, InvokeResult> {

	final UserFeedActivity activity;

	FeedSubmitTask(UserFeedActivity userFeedActivity) {
		activity = userFeedActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected InvokeResult requestFeed(String... params) {

		// Execute parameters are ignored; feedPara must be filled before execute is called.
		return UserService.SendFeed(activity.feedPara);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleFeed(InvokeResult result) {
		super.onPostExecute(result);
		//返回结果
		if(result.state.equals("1")) {
			//提交成功，关闭界面
			ToastUtil.show("意见提交成功,感谢您宝贵的意见");
			activity.finish();
		} else {
			//提交失败，提示消息
			ToastUtil.show(result.msg);
		}
		// Reached on both branches, so the loading dialog closes whatever the outcome.
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestFeed(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleFeed(result);
	}
}
