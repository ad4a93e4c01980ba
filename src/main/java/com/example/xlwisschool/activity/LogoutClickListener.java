/*
 * Logs the user out from MainActivity. It clears the in-memory and saved login flags, resets the
 * header icon, removes the saved avatar and dismisses the shared dialog, then opens LoginActivity
 * and finishes MainActivity.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.DialogHelper;
import com.example.xlwisschool.util.PrefUtil;

class LogoutClickListener implements View.OnClickListener {
	final MainActivity activity;

	LogoutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.loggedIn = false;
		activity.headView.setBackgroundResource(R.drawable.login_icon);
		PrefUtil.getInstance(activity).saveLogin(false);
		PrefUtil.getInstance(activity).clearHeadImage();
		DialogHelper.dismiss();
		activity.intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(activity.intent);
		activity.finish();
	}
}
