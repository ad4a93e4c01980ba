/*
 * Hosts three panels, settings, basic info and member centre, and the launching intent's title
 * string picks which one is shown and initialised. Only the chosen panel's views get click
 * listeners, so onClick receives only that panel's ids plus the return row. The basic-info panel
 * loads the saved login info into the fields and enables them on the edit link. On save it copies
 * every field into formInfo and starts an upload task behind a loading dialog. Update checks and
 * saves share the static ResetFlagThread.enabled flag, so either action is ignored while the flag
 * is cleared.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.RoundAngleImageView;
import com.example.xlwisschool.util.AppUpdater;
import com.example.xlwisschool.util.CacheUtils;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;

import java.util.ArrayList;

public class SelfSetActivity extends Activity implements OnClickListener {

	private RoundAngleImageView headView;
	private RelativeLayout returnLayout,typeLayout,updateLayout,suggestLayout,aboutLayout,cacheLayout,alertLayout;
	private Intent intent;
	private Button callButton;
	private String title;
	private TextView titleView;
	private  ScrollView settingsScroll,basicScroll,memberScroll;
	private EditText userNameEdit,nickEdit,sexEdit,birthdayEdit,schoolEdit,deptEdit,classDateEdit,inSchoolEdit,eduEdit,marryEdit,startEdit;
	/**
	 * Holds the ten fields toggled together; the username field is not in it, so edit and save
	 * never change its enabled state.
	 */
	private ArrayList<EditText> editList;
	/**
	 * The form copy of the profile, filled from the fields on save; it is created only in
	 * initBasicViews.
	 */
	LoginInfo formInfo;
	private LoginInfo loginInfo;
	/**
	 * Set only when the stored head image is loaded here, never to the shared SelfActivity bitmap,
	 * so recycling it on return leaves that one intact.
	 */
	Bitmap headBitmap;
	TextView alertView,saveView;
	
	/**
	 * title must be present, since equals is called on it. An unknown title changes no panel and
	 * initialises nothing, leaving only the return row active.
	 */
	public void initViews() {
		
		returnLayout= (RelativeLayout) findViewById(R.id.set_return);
	    returnLayout.setOnClickListener(this);
	    
	    titleView = (TextView) findViewById(R.id.set_title);
	    settingsScroll = (ScrollView) findViewById(R.id.myself_set_s);
	    basicScroll = (ScrollView) findViewById(R.id.myself_basic_s);
	    memberScroll = (ScrollView) findViewById(R.id.myself_member_s);
	    
	    title = getIntent().getStringExtra("title");
	    titleView.setText(title);
	    
	    if(title.equals("设置")){
	    	settingsScroll.setVisibility(View.VISIBLE);
	    	basicScroll.setVisibility(View.GONE);
	    	memberScroll.setVisibility(View.GONE);
	    	initSettingViews();
	    }
	    
	    if(title.equals("基本信息")){
	    	settingsScroll.setVisibility(View.GONE);
	    	basicScroll.setVisibility(View.VISIBLE);
	    	memberScroll.setVisibility(View.GONE);
	    	initBasicViews();
	    }
	    
	    if(title.equals("会员中心")){
	    	settingsScroll.setVisibility(View.GONE);
	    	basicScroll.setVisibility(View.GONE);
	    	memberScroll.setVisibility(View.VISIBLE);
	    	initMemberViews();
	    }
	}
    
	public void initSettingViews(){
	     
	    cacheLayout= (RelativeLayout) findViewById(R.id.delete_cach);
	    cacheLayout.setOnClickListener(this);
	    
	    aboutLayout= (RelativeLayout) findViewById(R.id.about_us);
	    aboutLayout.setOnClickListener(this);
	    
	    typeLayout= (RelativeLayout) findViewById(R.id.service_type);
	    typeLayout.setOnClickListener(this);
	    
	    updateLayout = (RelativeLayout) findViewById(R.id.updata_data);
	    updateLayout.setOnClickListener(this);
	    
	    suggestLayout= (RelativeLayout) findViewById(R.id.sugges_back);
	    suggestLayout.setOnClickListener(this);
	}
	
	/**
	 * Fills the fields from the saved login info when there is one and leaves them empty
	 * otherwise. It starts with the edit link shown and the save link hidden.
	 */
	public void initBasicViews(){
		
		    editList = new ArrayList<EditText>();
		    userNameEdit = (EditText) findViewById(R.id.username_tv);
		    formInfo = new LoginInfo();
			nickEdit = (EditText) findViewById(R.id.nick_tv);
			sexEdit = (EditText) findViewById(R.id.sex_tv);
			birthdayEdit = (EditText) findViewById(R.id.birthday_tv);
			loginInfo = PrefUtil.getInstance(this).getLoginInfo();
			
			headView = (RoundAngleImageView) findViewById(R.id.userhead_iv);
			schoolEdit = (EditText) findViewById(R.id.school_tv);
			deptEdit = (EditText) findViewById(R.id.dept_tv);
			classDateEdit = (EditText) findViewById(R.id.classdate_tv);
			inSchoolEdit = (EditText) findViewById(R.id.inschool_tv);
			eduEdit = (EditText) findViewById(R.id.education_tv);
			marryEdit = (EditText) findViewById(R.id.marry_tv);
			startEdit = (EditText) findViewById(R.id.start_tv);
			alertLayout = (RelativeLayout) findViewById(R.id.basic_alert_l);
			alertLayout.setVisibility(View.VISIBLE);
			alertView = (TextView) findViewById(R.id.basic_alert_tv);
			alertView.setOnClickListener(this);
			alertView.setVisibility(View.VISIBLE);
			saveView = (TextView) findViewById(R.id.basic_sace_tv);
			saveView.setOnClickListener(this);
			saveView.setVisibility(View.GONE);
			editList.add(nickEdit);	
			editList.add(sexEdit);
			editList.add(birthdayEdit);
			editList.add(schoolEdit);
			editList.add(deptEdit);
			editList.add(classDateEdit);
			editList.add(inSchoolEdit);
			editList.add(eduEdit);
			editList.add(marryEdit);
			editList.add(startEdit);
			
			if(null!=loginInfo){
				userNameEdit.setText(loginInfo.username);
				nickEdit.setText(loginInfo.name);
				sexEdit.setText(loginInfo.sex);
				birthdayEdit.setText(loginInfo.birthday);	
				schoolEdit.setText(loginInfo.shool);
				deptEdit.setText(loginInfo.department);
				classDateEdit.setText(loginInfo.grade);
				inSchoolEdit.setText(loginInfo.enrollment_time);
				eduEdit.setText(loginInfo.education_back);
				marryEdit.setText(loginInfo.emotional_state);
				startEdit.setText(loginInfo.constellation);
			}
			// The avatar prefers the bitmap SelfActivity left in its static field and falls back
			// to the stored image.
			if(null!=SelfActivity.currentBitmap){
				headView.setImageBitmap(SelfActivity.currentBitmap);
			}else{
				//显示已保存的头像
				headBitmap = PrefUtil.getInstance(this).getHeadImage();
				if(null!=headBitmap){
					headView.setImageBitmap(headBitmap);
				}
			}
	}
	
	public void initMemberViews(){
		callButton = (Button) findViewById(R.id.tmember_call);
		callButton.setOnClickListener(this);
	}
	
	/**
	 * Depends on initBasicViews having created formInfo and bound the fields, which holds because
	 * the save link that calls it is only wired there. userid comes from preferences rather than
	 * from the form.
	 */
	void submitBasicInfo(){
		//向formInfo中填充表单数据
		formInfo.username = userNameEdit.getText().toString();
		formInfo.name = nickEdit.getText().toString();
		formInfo.sex = sexEdit.getText().toString();
		formInfo.birthday = birthdayEdit.getText().toString();
		formInfo.shool = schoolEdit.getText().toString();
		formInfo.department = deptEdit.getText().toString();
		formInfo.grade = classDateEdit.getText().toString();
		formInfo.enrollment_time = inSchoolEdit.getText().toString();
		formInfo.education_back = eduEdit.getText().toString();
		formInfo.emotional_state = marryEdit.getText().toString();
		formInfo.constellation = startEdit.getText().toString();
		formInfo.userid = PrefUtil.getInstance(this).getUserId();
		LoadingDialog.show(this, "正在登录,请稍等...");
	    new LandAlertTask(SelfSetActivity.this).execute("");
	}

	public void onClick(View v) {
		switch(v.getId()){
		
		   case R.id.delete_cach:
			   CacheUtils.clearCache(this);
			   break;
			   
		   case R.id.about_us:
			   intent = new Intent(SelfSetActivity.this,UserAboutActivity.class);
			   startActivity(intent);
			   break;
			   
		   case R.id.service_type:
			   intent = new Intent(SelfSetActivity.this,UserHttpActivity.class);
			   startActivity(intent);
			   break;
			   
		   case R.id.updata_data:
			   // The shared flag is read and cleared before the update request, so further taps
			   // are ignored while it stays cleared; a ResetFlagThread with 1000 is started after
			   // the request is sent.
			   if(ResetFlagThread.enabled){
			   	ResetFlagThread.disable();
				LoadingDialog.show(SelfSetActivity.this, "正在检查更新,请稍等...");
				new AppUpdater(SelfSetActivity.this).checkUpdate("");
				new ResetFlagThread(1000).start();
			   }
			   break;
			   
		   case R.id.sugges_back:
				  intent = new Intent(SelfSetActivity.this,UserFeedActivity.class);
			      startActivity(intent);
			      break;
			      
		   case R.id.set_return:
			     MyApplication.create(SelfSetActivity.this).removeActivity(SelfSetActivity.this);
			     // Only a head image loaded in initBasicViews is recycled.
			     if(null!=headBitmap){
			    	 headBitmap.recycle();
			     }
			     finish();
 			     break;
			    
		   case R.id.basic_alert_tv:
			    // Enables every field in editList and swaps the edit link for the save link.
			    for(int i=0;i<editList.size();i++){
			    	editList.get(i).setEnabled(true);
			    }
			    alertView.setVisibility(View.GONE);
			    saveView.setVisibility(View.VISIBLE);
			    break;
			    
		   case R.id.basic_sace_tv:
			   // Uses the same guard as the update check: the shared flag is cleared first, the
			   // fields are disabled again, and then the form is submitted.
			   if(ResetFlagThread.enabled){
				   	ResetFlagThread.disable();
			    for(int i=0;i<editList.size();i++){
			    	editList.get(i).setEnabled(false);
			    }
			    submitBasicInfo();
			    new ResetFlagThread(1000).start();
			   }
			    break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is dropped before setContentView, and initViews must come after it
		// because every panel lookup needs the inflated layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_set);
		MyApplication.create(SelfSetActivity.this).addActivity(SelfSetActivity.this);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
