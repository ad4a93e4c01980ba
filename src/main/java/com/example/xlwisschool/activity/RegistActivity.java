/*
 * Collects a registration form: user name, password twice, place and school, plus an agreement
 * check box. Tapping the place field opens SelectPlaceActivity for a result, and a returned city
 * is shown and starts a school lookup; once the school names are set, the school field offers them
 * in a picker. Tapping confirm checks the network first. It then validates the fields in order,
 * and only when all pass does it fill loginInfo and start RegistTask. Both tasks are given only
 * this activity and an empty string, so the request parameters are placed in the schoolPara and
 * loginInfo fields just before each task starts.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.NetworkUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.TypeSelector;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.input.SchoolPara;

public class RegistActivity extends Activity implements View.OnClickListener {
	private Button sureButton;
	private RelativeLayout returnLayout;
	private EditText userInput;// 用户名
	private EditText passwordInput; // 密码
	private EditText confirmPasswordInput; // 重复密码
	private TextView placeView; // 所在地
	TextView schoolView; // 所在学校
	private CheckBox agreeCheck; // 同意协议
	LoginInfo loginInfo; // 注册请求参数
	SchoolPara schoolPara; // 获取学校请求参数

	Intent placeIntent; // 跳转到城市选择的意图

	/**
	 * Stays null until filled elsewhere; onClick opens the school picker only when it is set, so
	 * tapping the school field before a lookup does nothing.
	 */
	String[] schoolNames; // 保存查询到的学校名字
	String userName;

	/**
	 * 控件初始化函数
	 */
	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.regist_return);
		returnLayout.setOnClickListener(this);

		sureButton = (Button) findViewById(R.id.regist_sure);
		sureButton.setOnClickListener(this);

		userInput = (EditText) findViewById(R.id.regist_user);
		passwordInput = (EditText) findViewById(R.id.regist_pass);
		confirmPasswordInput = (EditText) findViewById(R.id.regist_aginpass);

		schoolView = (TextView) findViewById(R.id.regist_school);
		schoolView.setOnClickListener(this);
		placeView = (TextView) findViewById(R.id.regist_place);
		placeView.setOnClickListener(this);

		agreeCheck = (CheckBox) findViewById(R.id.regist_check);
	}

	/**
	 * 加载学校列表数据,参数为所选地区
	 */
	void loadSchools(String city) {
		// A new SchoolPara on each call, so a second city choice replaces the previous request
		// instead of editing it.
		schoolPara = new SchoolPara();
		schoolPara.city = city;

		LoadingDialog.show(this, "正在获取高校数据,请稍等...");
		// The task receives only this activity and an empty string; the city is carried in the
		// schoolPara field set above.
		new SchoolLoadTask(this).execute("");
	}

	/**
	 * 将注册请求参数封装信息并提交
	 */
	void submitRegister() {
		loginInfo = new LoginInfo();
		userName = userInput.getText().toString();
		String password = passwordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		String place = placeView.getText().toString();
		String school = schoolView.getText().toString();

		// Checks run in form order, and each failure shows its toast and returns, so one tap
		// reports only the first problem. For example, an empty user name together with an empty
		// password shows only the user name message.
		if (userName == null || userName.equals("")) {
			ToastUtil.show("对不起用户名不能为空");
			return;
		}
		if (password == null || password.equals("")) {
			ToastUtil.show("对不起密码不能为空");
			return;
		}
		if (confirmPassword == null || confirmPassword.equals("")) {
			ToastUtil.show("对不起重复密码不能为空");
			return;
		}
		// 验证两次输入的密码
		if (!password.equals(confirmPassword)) {
			ToastUtil.show("对不起重复密码和设置不一样");
			return;
		}

		if (place == null || place.equals("")) {
			ToastUtil.show("对不起所在地不能为空!");
			return;
		}
		if (school == null || school.equals("")) {
			ToastUtil.show("对不起学校不能为空");
			return;
		}

		// The agreement box is checked last, so its toast appears only once every field is filled
		// and the passwords match.
		if (!agreeCheck.isChecked()) {
			ToastUtil.show("请先同意协议条款");
			return;
		} else {
			LoadingDialog.show(this, "正在注册,请稍等...");
			loginInfo = new LoginInfo();
			loginInfo.username = userName;
			loginInfo.password = password;
			loginInfo.shool = school;
			loginInfo.address = place;
			new RegistTask(this).execute("");
		}
	}

	/**
	 * 所在地区选择后回调函数
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 20 is handled, and the request code is not checked. Any other result
		// leaves the place text and school list unchanged.
		if (resultCode == 20) {
			String city = data.getStringExtra("city");
			placeView.setText(city);

			// 加载高校数据
			loadSchools(city);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_return:
			// Removes this screen from the application's list before finishing, matching
			// addActivity in onCreate.
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.regist_sure:
			// The network is checked before validation, so with no connection none of the form
			// messages are shown.
			if (NetworkUtil.isAvailable(this)) {
				submitRegister();
			} else {
				ToastUtil.show("对不起当前网络不可用...");
			}
			break;
		case R.id.regist_place:
			placeIntent = new Intent(this, SelectPlaceActivity.class);
			startActivityForResult(placeIntent, 0);
			break;

		case R.id.regist_school:
			if (schoolNames != null) {
				TypeSelector.show(this, schoolView, schoolNames);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.regist);
		MyApplication.create(this).addActivity(this);
		// Runs after setContentView because findViewById needs the inflated layout.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
