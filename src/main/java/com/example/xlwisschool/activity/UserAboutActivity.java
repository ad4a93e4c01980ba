/*
 * About screen that adds itself to MyApplication's activity list when created; the return button
 * removes it from that list and finishes it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;

/**
 * About screen: a title bar with a return button over the text in the layout.
 */
public class UserAboutActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_return:
			// Removed before finish, so the list no longer holds this screen once it closes.
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_about);
		MyApplication.create(this).addActivity(this);
		findViewById(R.id.about_return).setOnClickListener(this);
	}
}
