/*
 * Shows the user's profile page: a header with avatar and username, a web tab rendering a bundled
 * Cordova page, and a second tab of profile fields taken from the saved login info. init wires the
 * views and builds a JSON request holding the user id. It passes that request URL-encoded as the p
 * query parameter of the local page, then fills the field labels. The two header tabs swap which
 * of the web container and the field list is visible. Back or the return row unregisters the
 * activity and recycles only a head image it loaded itself.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.ui.RoundAngleImageView;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.web.LoadingWebChromeClient;

import java.net.URLEncoder;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

public class SelfPageActivity extends DroidGap implements OnClickListener,CordovaInterface {
   
	RoundAngleImageView headView;
	private RelativeLayout returnLayout,stateLayout,msgLayout;
	private TextView nameView;
	Bitmap headBitmap;
	private MyCordovaWebView webView;
	private RelativeLayout webContainer;
	private String requestJson;
	private CousultInfo consultInfo;
	private String encodedParams;
	private TextView schoolView,gradeView,classView,intimeView,educationView,marryView,startView;
	private LoginInfo loginInfo;
	private LinearLayout msgContent;
	GifView loadingView;
	
	/**
	 * Copies the saved login fields into the page labels; it reads loginInfo, so it must run after
	 * init has assigned it.
	 */
	public void fillInfo(){
		schoolView = (TextView) findViewById(R.id.page_school_tv);
		schoolView.setText(loginInfo.shool);
		
		gradeView= (TextView) findViewById(R.id.page_grade);
		gradeView.setText(loginInfo.department);
		
		classView = (TextView) findViewById(R.id.page_class);
		classView.setText(loginInfo.grade);
		
		intimeView = (TextView) findViewById(R.id.page_intime);
		intimeView.setText(loginInfo.enrollment_time);
		
		educationView = (TextView) findViewById(R.id.page_edication);
		educationView.setText(loginInfo.education_back);
		
		marryView = (TextView) findViewById(R.id.page_marrystate);
		marryView.setText(loginInfo.emotional_state);
		
		startView = (TextView) findViewById(R.id.page_start);
		startView.setText(loginInfo.constellation);
	}
	
	@Override
	public void init() {
		loginInfo = PrefUtil.getInstance(this).getLoginInfo();
		msgContent = (LinearLayout) findViewById(R.id.page_msg_l);
		webContainer = (RelativeLayout) findViewById(R.id.page_webview_l);
		webView = (MyCordovaWebView) findViewById(R.id.pageWebView);
		// Zoom is enabled on the embedded page before any URL is loaded.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);
		// 设置左上角
				returnLayout= (RelativeLayout) findViewById(R.id.page_return);
				returnLayout.setOnClickListener(this);
				//设置头像和用户名
				headView = (RoundAngleImageView) findViewById(R.id.page_head);
				nameView = (TextView) findViewById(R.id.page_name);
				stateLayout = (RelativeLayout) findViewById(R.id.page_state);
				stateLayout.setOnClickListener(this);
				msgLayout = (RelativeLayout) findViewById(R.id.page_msg);
				msgLayout.setOnClickListener(this);
				// Prefers the static bitmap left by SelfActivity. headBitmap is set only when
				// falling back to the stored image, which lets the exit paths recycle it without
				// touching the shared one.
				if(null!=SelfActivity.currentBitmap){
					headView.setImageBitmap(SelfActivity.currentBitmap);
				}else{
					//显示已保存的头像
					headBitmap = PrefUtil.getInstance(this).getHeadImage();
					if(null!=headBitmap){
						headView.setImageBitmap(headBitmap);
					}
				}
				try{
					nameView.setText(PrefUtil.getInstance(this).getUsername());
				}catch (NullPointerException e) {
					e.printStackTrace();
				}
				// The web tab is visible from the start, so the page-state tab is the default.
				webContainer.setVisibility(View.VISIBLE);
			    webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
			    consultInfo = new CousultInfo();
			    consultInfo.userid = PrefUtil.getInstance(this).getUserId();
			    requestJson = JsonUtil.toJson(consultInfo);
		    	// Escaping the JSON keeps its quotes, braces and colons from breaking the query
		    	// string, so the page receives it as one p value.
		    	encodedParams = URLEncoder.encode(requestJson);
				webView.loadUrl("file:///android_asset/www/grzy.html"+ "?p="+encodedParams);
				fillInfo();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// Clears the view's own paused flag before calling its onResume.
		webView.paused=false;
		webView.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause(){
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Tears the web view down after the superclass has run its destroy steps: child views are
		// removed and the view is cleared before destroy.
		super.onDestroy();
		if (webView != null) {
		webView.removeAllViews();
		webView.clearView();
		}
		webView.destroy();
	}

	@Override
	public void onStop(){
		super.onStop();
		// Stops any page still loading once the screen is no longer visible.
		webView.stopLoading();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only back finishes the screen, after unregistering and recycling a self-loaded head
		// image. True is returned for every key, so all key-up events are consumed.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			MyApplication.create(SelfPageActivity.this).removeActivity(SelfPageActivity.this);
			if(null!=headBitmap){
				headBitmap.recycle();
			}
			this.finish();
		}
		return true;
	}

	/**
     * Called when a message is sent to plugin.
     *
     * @param id            The message id
     * @param data          The message data
     * @return              Object to stop propagation or null
     */
	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		
	}

	@Override
	public void onClick(View v) {
		// The two tabs are mutually exclusive: each swaps the two header backgrounds and shows one
		// of webContainer and msgContent while hiding the other.
		switch(v.getId()){
		case R.id.page_return:
			MyApplication.create(SelfPageActivity.this).removeActivity(SelfPageActivity.this);
			if(null!=headBitmap){
				headBitmap.recycle();
			}
			finish();
			break;
			
		case R.id.page_state:
			msgLayout.setBackgroundResource(R.color.fade_green);
			stateLayout.setBackgroundResource(R.color.thin_green);
			webContainer.setVisibility(View.VISIBLE);
			msgContent.setVisibility(View.GONE);
			break;
			
		case R.id.page_msg:
			msgLayout.setBackgroundResource(R.color.thin_green);
			stateLayout.setBackgroundResource(R.color.fade_green);
			webContainer.setVisibility(View.GONE);
			msgContent.setVisibility(View.VISIBLE);
			break;
		}
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before setContentView, and init needs the inflated
		// layout.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_page);
		MyApplication.create(SelfPageActivity.this).addActivity(SelfPageActivity.this);
		init();
	}
}
