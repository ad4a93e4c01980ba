/*
 * Offers one of two password screens, picked by the "title" extra. "修改密码" shows the change form
 * (old, new and repeated password), and "独立密码" shows the form for a separate password. Each submit
 * method checks its inputs, shows a toast and stops at the first failure. Otherwise it shows a
 * loading dialog, fills pendingRequest and starts PassAlertTask with this activity. The activity
 * registers itself with MyApplication on create and removes itself when the back row is tapped.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.input.AlertPara;

public class UserPassActivity extends Activity implements View.OnClickListener{

	private RelativeLayout returnLayout;
	private EditText oldPassInput,newPassInput,repeatPassInput;
	private EditText selfNewPassInput,selfRepeatPassInput;
	private Button sureButton,selfSureButton;
	private LinearLayout changePassLayout,selfPassLayout;
	private String title;
	private TextView titleView;
	/**
	 * Kept on the activity, since the task receives only the activity and an empty string, not the
	 * request.
	 */
	AlertPara pendingRequest;
	public void initViews(){
		
		returnLayout = (RelativeLayout)findViewById(R.id.mypass_return);
		returnLayout.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.myself_pass_title);
		 changePassLayout = (LinearLayout)findViewById(R.id.repass_lyout);
		 selfPassLayout = (LinearLayout)findViewById(R.id.myself_lyout);
		 title = getIntent().getStringExtra("title");
		 titleView.setText(title);
		// The views of a panel are looked up only when its title matches. With any other title,
		// neither panel's fields are set and both layouts keep their XML visibility.
		if(title.equals("修改密码")){
			changePassLayout.setVisibility(View.VISIBLE);
			selfPassLayout.setVisibility(View.GONE);
			initChangePassViews();
		}
		
		if(title.equals("独立密码")){
			changePassLayout.setVisibility(View.GONE);
			selfPassLayout.setVisibility(View.VISIBLE);
			initSelfPassViews();
		}
	}
		
	public void initChangePassViews(){
		oldPassInput  = (EditText)findViewById(R.id.mypass_old);
		newPassInput = (EditText)findViewById(R.id.mypass_new);
		repeatPassInput = (EditText)findViewById(R.id.mypass_renew);
		sureButton = (Button)findViewById(R.id.mypass_sure);
		sureButton.setOnClickListener(this);
		
	}
	
	public void initSelfPassViews(){
		selfNewPassInput = (EditText)findViewById(R.id.myself_new);
		selfRepeatPassInput = (EditText)findViewById(R.id.myself_renew);
		selfSureButton = (Button)findViewById(R.id.myself_sure);
		selfSureButton.setOnClickListener(this);
		
	}
	
	/**
	 * Checks run in a fixed order: stored user name, old password, new password, repeated
	 * password, then a match. Only the first failing check shows a toast.
	 */
	void submitChangePass(){
	    String u_name = PrefUtil.getInstance(this).getUsername();
		String old = oldPassInput.getText().toString();
		String newPass = newPassInput.getText().toString();
		String repeat = repeatPassInput.getText().toString();
		
		if(u_name == null || u_name.equals(""))
        {
        	ToastUtil.show("对不起用户名不存在");
        	return;
        }
		if(old==null || old.equals("")){
			ToastUtil.show("对不起,请先填写原密码");
			return;
		}
		
		if(newPass==null || newPass.equals("")){
			ToastUtil.show("对不起新密码不能为空");
			return;
		}
		
		if(repeat==null || repeat.equals("")){
			ToastUtil.show("对不起重复密码不能为空");
			return;
		}
		
		// The comparison is exact, so "abc" against "abc " fails and no request is sent.
		if(!repeat.equals(newPass))
		{
			ToastUtil.show("对不起新密码和重复密码不一致");
			return;
		}
		LoadingDialog.show(this, "正在修改密码,请稍等...");
		pendingRequest = new PassAlertPara(this);
		pendingRequest.username = u_name;
		pendingRequest.old_pwd = old;
		pendingRequest.new_pwd = newPass;
		new PassAlertTask(this).execute("");
	}
	
	/**
	 * The repeated field has no separate empty check. With new "abc" and repeat "", the mismatch
	 * check rejects it.
	 */
	void submitSelfPass(){
		String u_name = PrefUtil.getInstance(this).getUsername();
		String newPass = selfNewPassInput.getText().toString();
		String repeat = selfRepeatPassInput.getText().toString();
		
		if(u_name == null || u_name.equals(""))
        {
        	ToastUtil.show("对不起用户名不存在");
        	return;
        }

		if(newPass==null || newPass.equals("")){
			ToastUtil.show("对不起,请填写密码");
			return;
		}
		
		if(!repeat.equals(newPass))
		{
			ToastUtil.show("对不起两次密码输入不一致");
			return;
		}
		
		LoadingDialog.show(this, "正在设置独立密码,请稍等...");
		pendingRequest = new SelfPassAlertPara(this);
		pendingRequest.username = u_name;
		// The separate password is sent in old_pwd, and new_pwd is not set by this method.
		pendingRequest.old_pwd = newPass;
		
		new PassAlertTask(this).execute("");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.mypass_return:
			// Removed from MyApplication before finishing, matching the addActivity call in
			// onCreate.
			MyApplication.create(this).removeActivity(this);
			this.finish();
			break;
		case R.id.mypass_sure:
			submitChangePass();
			break;
		case R.id.myself_sure:
			submitSelfPass();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_repass);
		MyApplication.create(this).addActivity(this);
		
		initViews();
	}

}
