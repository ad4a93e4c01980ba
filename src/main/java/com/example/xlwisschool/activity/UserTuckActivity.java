/*
 * Collects a feedback text and sends it. Submit rejects empty input and, when ResetFlagThread's
 * flag allows, shows a loading dialog. It then builds both a TuckRequestPara and a FeedPara
 * holding the user id and content, and starts TuckSubmitTask with this activity.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.input.FeedPara;
import com.example.xlwisschool.model.input.RequestPara;

public class UserTuckActivity extends Activity implements View.OnClickListener{
	private RelativeLayout returnLayout;
	private Button sureButton;
	private EditText contentInput;
	private String content;
	
	FeedPara feedRequest;
	/**
	 * Both request objects live in fields because the task receives only this activity and an
	 * empty string.
	 */
	private RequestPara<String> tuckRequest;
	
	public void initViews(){
		returnLayout = (RelativeLayout)findViewById(R.id.tfeed_return);
		returnLayout.setOnClickListener(this);
		sureButton = (Button)findViewById(R.id.tfeed_sure);
		sureButton.setOnClickListener(this);
		contentInput = (EditText)findViewById(R.id.tfeed_content);
	}

	//提交反馈信息到服务器
	void submitFeedback(){
		LoadingDialog.show(this, "正在提交您的吐槽...");
		// Created before feedRequest is filled, so anything it reads from the activity at
		// construction sees the previous feedRequest.
		tuckRequest = new TuckRequestPara(this);
		feedRequest = new FeedPara();
		feedRequest.userid = PrefUtil.getInstance(this).getUserId();
		feedRequest.content = content;
		
		new TuckSubmitTask(this).execute("");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tfeed_return:
			MyApplication.create(this).removeActivity(this);
			this.finish();
			break;
		case R.id.tfeed_sure:
			content = contentInput.getText().toString();
			// The toast and early return leave the flag untouched, so a later non-empty submit
			// still goes through.
			if(content.equals("")||content == null){
				ToastUtil.show("请输入吐槽内容!");
				return;
			}
			
			// The flag is cleared before sending and a ResetFlagThread is started with 1000. Taps
			// while it is false are ignored.
			if (ResetFlagThread.enabled) {
				ResetFlagThread.disable();
				submitFeedback();
				new ResetFlagThread(1000).start();
		    }
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_tuck);
		
		initViews();
		
	}
	
}
