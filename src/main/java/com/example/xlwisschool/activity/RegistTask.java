/*
 * Registers a new account with the activity's loginInfo in the background. On a "1" state, it
 * shows a notice and records the returned user id. It then saves the username, id, school, the
 * whole loginInfo and a logged-in flag through PrefUtil, opens MainActivity and finishes the
 * registration screen. On failure, it toasts the server's message after a failure label.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.RegistResult;
import com.example.xlwisschool.service.UserService;

class RegistTask extends AsyncTask {
	final RegistActivity activity;

	RegistTask(RegistActivity activity) {
		this.activity = activity;
	}

	protected RegistResult sendRegist(String... params) {
		return UserService.SendRegist(activity.loginInfo);
	}

	protected void handleRegistResult(RegistResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.show("注册成功,我们将对您的注册信息进行保密，不会将您的联系方式，用于未告知的地方。");
			// The id is written into loginInfo before saveLoginInfo, so the stored login record
			// includes the id the server just assigned.
			activity.loginInfo.userid = result.data;
			// 保存在本地
			PrefUtil.getInstance(activity).saveUsername(activity.userName);
			PrefUtil.getInstance(activity).saveUserId(result.data);
			PrefUtil.getInstance(activity).saveUserSchool(
					activity.loginInfo.shool);
			PrefUtil.getInstance(activity).saveLoginInfo(activity.loginInfo);
			PrefUtil.getInstance(activity).saveLogin(true);

			// Finishing right after starting MainActivity takes registration off the back stack,
			// so Back does not return to it.
			activity.placeIntent = new Intent(activity, MainActivity.class);
			activity.startActivity(activity.placeIntent);
			activity.finish();
		} else {
			ToastUtil.show("注册失败:" + result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendRegist();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleRegistResult((RegistResult) result);
	}
}
