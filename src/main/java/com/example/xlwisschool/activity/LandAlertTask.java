/*
 * Submits formInfo from the settings screen and, on success, saves it through PrefUtil; either way
 * the screen leaves save mode for alert mode.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	异步提交修改信息请求
 */
class LandAlertTask extends AsyncTask<String, Void, InvokeResult> {

	final SelfSetActivity activity;

	LandAlertTask(SelfSetActivity selfSetActivity) {
		activity = selfSetActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected InvokeResult requestLandAlert(String... params) {

		return UserService.SendLandAlert(activity.formInfo);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleResult(InvokeResult result) {
		super.onPostExecute(result);
		//返回结果
		LoadingDialog.dismiss();
		if(result.state.equals("1")) {
			//提交成功，保存信息
			ToastUtil.show(result.msg);
			// Only a successful submit writes formInfo into preferences, so a rejected change is
			// not stored locally.
			PrefUtil.getInstance(activity).saveUsername(activity.formInfo);
		} else {
			//提交失败，提示消息
			ToastUtil.show(result.msg);
		}
			
		// Runs after both branches: the alert view comes back and the save view hides whether or
		// not the server accepted.
		activity.alertView.setVisibility(View.VISIBLE);
		activity.saveView.setVisibility(View.GONE);
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestLandAlert(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleResult(result);
	}
}
