/*
 * Posts the activity's sayRequest in the background; success toasts a fixed message and closes the
 * screen, failure toasts the server message.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	发表说说异步提交
 */
class SaySubmitTask extends AsyncTask<String, Void, InvokeResult> {

	final UserSayActivity activity;

	SaySubmitTask(UserSayActivity userSayActivity) {
		activity = userSayActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected InvokeResult requestSaySay(String... params) {

		// sayRequest must be filled before execute; execute parameters are ignored.
		return UserService.SendSaySay(activity.sayRequest);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleSaySay(InvokeResult result) {
		super.onPostExecute(result);
		//返回结果
		if(result.state.equals("1")) {
			//发表成功，关闭界面
			ToastUtil.show("发表说说成功");
			activity.finish();
		} else {
			//发表失败，提示消息
			ToastUtil.show(result.msg);
		}
		// Runs on both branches, so the loading dialog closes even after finish.
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestSaySay(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleSaySay(result);
	}
}
