/*
 * Service terms screen that registers in MyApplication's activity list on create; its return
 * button takes it off the list and closes it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;

/**
 * Service terms screen: a title bar with a return button over the text in the layout.
 */
public class UserHttpActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.http_return:
			// Taken off the list before finish, so the list does not keep a closed screen.
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to be called before setContentView, after which window features can no longer be
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_http);
		MyApplication.create(this).addActivity(this);
		findViewById(R.id.http_return).setOnClickListener(this);
	}
}
