/*
 * Submits drawBean in the background; on success it toasts the server message and reloads the
 * current page of sign records, otherwise it only toasts the server message.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	签约异步提交
 */
class UserSignTask extends AsyncTask<String, Void, InvokeResult> {

	final SignRecordActivity activity;

	UserSignTask(SignRecordActivity signRecordActivity) {
		activity = signRecordActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected InvokeResult requestUserSign(String... params) {

		// drawBean must be set before execute; execute parameters are ignored.
		return UserService.SendUserSign(activity.drawBean);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleUserSign(InvokeResult result) {
		super.onPostExecute(result);
		//返回结果
		if(result.state.equals("1")) {
			//提交成功，重新加载当前页
			ToastUtil.show(result.msg);
			// The page number is passed as text, for example currentPage 3 becomes loadPage("3").
			activity.loadPage(""+activity.currentPage);
		} else {
			//提交失败，提示消息
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestUserSign(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleUserSign(result);
	}
}
