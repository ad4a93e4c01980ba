/*
 * Collects free-text feedback and submits it. Pressing the confirm button reads the text into
 * content, rejects empty input with a toast, and otherwise calls submitFeedback behind the static
 * enabled flag of ResetFlagThread. submitFeedback shows a loading dialog, builds feedRequest and a
 * FeedPara with the user id, content and school from PrefUtil, and starts FeedSubmitTask with the
 * activity.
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

public class UserFeedActivity extends Activity implements View.OnClickListener{
	
	private RelativeLayout returnLayout;
	
	private EditText contentEdit;
	
	private Button sureButton;
	
	FeedPara feedPara;
	
	private RequestPara<String> feedRequest;
	
	/**
	 * Captured at click time; submitFeedback reads this field, so it must be set before that call.
	 */
	private String content;
	
	
	public void initViews(){
		returnLayout = (RelativeLayout) findViewById(R.id.tfeed_return);
		returnLayout.setOnClickListener(this);
		
		sureButton = (Button) findViewById(R.id.tfeed_sure);
		sureButton.setOnClickListener(this);
		
		contentEdit = (EditText) findViewById(R.id.tfeed_content);
	}
	
	
	void submitFeedback(){
		LoadingDialog.show(this, "正在提交您的意见...");
		// A new request object is built for every submission and is owned by this activity.
		feedRequest = new FeedRequestPara(this);
		feedPara = new FeedPara();
		feedPara.userid = PrefUtil.getInstance(this).getUserId();
		feedPara.content = content;
		feedPara.school = PrefUtil.getInstance(this).getUserSchool();
		new FeedSubmitTask(this).execute("");
	}
	
	

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.tfeed_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.tfeed_sure:
			content = contentEdit.getText().toString();
			// Empty text stops here with a toast, and no request is made.
			if(content.equals("") || content == null){
				ToastUtil.show("请输入您宝贵的意见!");
				break;
			}
			// Because enabled is a static flag on ResetFlagThread, the gate is shared with every
			// other user of that class. It is cleared before the submit, so taps that find it
			// cleared do nothing, and a ResetFlagThread with 1000 is started only after the task
			// has been launched.
			if(ResetFlagThread.enabled){//防快速重复请求的
				ResetFlagThread.disable();
				submitFeedback();	
				new ResetFlagThread(1000).start();
			}
			break;
		default:break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_feed);
		initViews();
	}

}
