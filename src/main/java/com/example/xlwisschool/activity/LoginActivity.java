/*
 * Login screen that registers itself with MyApplication on create and removes itself on destroy. A
 * tap on the login button validates both fields, fills loginInfo and starts LoginTask behind a
 * loading dialog; a tap on the register text opens RegistActivity. loginInfo, username and intent
 * are package-visible fields, reachable from LoginTask, which receives this activity.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * Login screen: checks the form locally, then LoginTask logs in with loginInfo.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText userInput; // 用户名
	private EditText passwordInput; // 密码
	private Button loginButton;
	private TextView registView;
	LoginInfo loginInfo; // 登录请求参数
	String username;
	Intent intent;

	/**
	 * Must run after setContentView, since the views are looked up in the login layout.
	 */
	public void initViews() {
		userInput = (EditText) findViewById(R.id.login_user);
		passwordInput = (EditText) findViewById(R.id.login_pass);
		loginButton = (Button) findViewById(R.id.login_sure);
		loginButton.setOnClickListener(this);
		registView = (TextView) findViewById(R.id.login_regist);
		registView.setOnClickListener(this);
	}

	/**
	 * 验证并提交登录信息
	 */
	void submitLogin() {
		username = userInput.getText().toString();
		String password = passwordInput.getText().toString();
		// Only an exactly empty string is rejected; a name of spaces passes. The name is checked
		// first, so with both fields empty only the name message shows.
		if (username.equals("")) {
			ToastUtil.show("对不起用户名不能为空");
			return;
		}
		if (password.equals("")) {
			ToastUtil.show("对不起密码不能为空");
			return;
		}
		// LoginTask reads loginInfo, so it is filled before execute.
		loginInfo = new LoginInfo();
		loginInfo.username = username;
		loginInfo.password = password;
		// The dialog is shown here; nothing in this class dismisses it.
		LoadingDialog.show(this, "正在登录...");
		// execute runs the task asynchronously; the "" argument carries no form data, which
		// travels in loginInfo.
		new LoginTask(this).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_sure:
			submitLogin();
			break;
		case R.id.login_regist:
			intent = new Intent(this, RegistActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		MyApplication.create(this).addActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		MyApplication.create(this).removeActivity(this);
		super.onDestroy();
	}
}
