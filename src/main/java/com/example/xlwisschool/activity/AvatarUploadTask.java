/*
 * Uploads the user's avatar in the background using the parameters SelfActivity has put in
 * uploadParams. Back on the UI thread, it toasts success when state is "1" or the server's message
 * otherwise, then closes the loading dialog. No other activity state changes.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;

class AvatarUploadTask extends AsyncTask {
	final SelfActivity activity;

	AvatarUploadTask(SelfActivity activity) {
		this.activity = activity;
	}

	protected InvokeResult uploadAvatar(String... params) {
		return UserService
				.SendLoadImg(activity.uploadParams);
	}

	protected void handleAvatarResult(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.show("上传头像成功");
		} else {
			ToastUtil.show("上传失败:" + result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadAvatar();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleAvatarResult((InvokeResult) result);
	}
}
