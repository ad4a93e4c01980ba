/*
 * AsyncTask that sends the activity's loginInfo through UserService in the background and handles
 * the LoginResult on the UI thread. On state "1" it starts the avatar download, saves the
 * username, user id, school, login flag and login data in PrefUtil, then opens MainActivity and
 * finishes the login screen. Any other state shows the server message as a toast.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.LoginResult;
import com.example.xlwisschool.service.UserService;
import com.loopj.android.http.AsyncHttpClient;

class LoginTask extends AsyncTask<String, Void, LoginResult> {
	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	protected LoginResult login(String... params) {
		return UserService.SendLandLogin(activity.loginInfo);
	}

	protected void handleLogin(LoginResult result) {
		super.onPostExecute(result);
		// Dismissed before the result is inspected, so the dialog closes on success and on failure
		// alike.
		LoadingDialog.dismiss();
		if (result.state.equals("1")) {
			// A null or empty head_image skips the avatar request and leaves any stored avatar
			// untouched.
			if (result.data.head_image != null && !result.data.head_image.equals("")) {
				loadHeadImage(result.data.head_image);
			}
			PrefUtil.getInstance(activity).saveUsername(activity.username);
			PrefUtil.getInstance(activity).saveUserId(result.data.userid);
			PrefUtil.getInstance(activity).saveUserSchool(result.data.shool);
			PrefUtil.getInstance(activity).saveLogin(true);
			PrefUtil.getInstance(activity).saveLoginInfo(result.data);
			activity.intent = new Intent(activity, MainActivity.class);
			activity.startActivity(activity.intent);
			activity.finish();
		} else {
			ToastUtil.show(result.msg);
		}
	}

	/**
	 * AsyncHttpClient calls AvatarResponseHandler later, so this returns, and navigation goes on,
	 * before the image is saved.
	 */
	public void loadHeadImage(String url) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(url, new AvatarResponseHandler(this));
	}

	@Override
	protected LoginResult doInBackground(String... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(LoginResult result) {
		handleLogin(result);
	}
}
