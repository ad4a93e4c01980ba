/*
 * Click listener bound to MainActivity that leaves the activity untouched and only closes the
 * dialog DialogHelper is showing.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogHelper;

class LogoutCancelClickListener implements View.OnClickListener {
	final MainActivity activity;

	LogoutCancelClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Closes the DialogHelper dialog; nothing else happens.
		DialogHelper.dismiss();
	}
}
