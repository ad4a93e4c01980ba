/*
 * Shows the bundled xqlm.html page in a Cordova web view for a city and the user's saved school,
 * starting from MainActivity.cityName. Tapping the city row opens SelectPlaceActivity. A returned
 * city is written to the label, and the page is reloaded with it. Each load builds a CousultInfo,
 * serializes it to JSON, URL-encodes it and passes it as the p query parameter.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.web.LoadingWebChromeClient;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.ui.MyCordovaWebView;

import java.net.URLEncoder;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

public class SecondTwoActivity extends DroidGap implements View.OnClickListener,
		CordovaInterface {

	private RelativeLayout returnLayout;
	private TextView titleView;
	private Intent intent;
	private String title;
	private LinearLayout cityTypeLayout;
	private LinearLayout schoolSelectLayout;
	private TextView cityView;
	private CousultInfo consultInfo;
	String paramJson;
	private String encodedParam;

	MyCordovaWebView webView;

	private GifView loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_two);
		MyApplication.create(this).addActivity(this);
		intent = getIntent();
		title = intent.getStringExtra("title");
		webView = (MyCordovaWebView) findViewById(R.id.twoWebView);
		webView.getSettings().setSupportZoom(true);

		webView.getSettings().setBuiltInZoomControls(true);
		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);

		init();

	}

	@Override
	public void init() {
		returnLayout = (RelativeLayout) findViewById(R.id.outside_return);
		returnLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.outside_title);
		titleView.setText(title);
		cityTypeLayout = (LinearLayout) findViewById(R.id.city_type);
		cityTypeLayout.setOnClickListener(this);
		schoolSelectLayout = (LinearLayout) findViewById(R.id.school_select);
		schoolSelectLayout.setOnClickListener(this);
		cityView = (TextView) findViewById(R.id.relation_city);

		// The label is set first and then read back, so the loaded city matches what is shown; a
		// null cityName displays and sends an empty string.
		cityView.setText(MainActivity.cityName);
		String cityName = cityView.getText().toString();

		loadSchoolPage(cityName);

	}

	public void loadSchoolPage(String cityName) {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}

		consultInfo = new CousultInfo();
		// Only city and the stored school are set; every other CousultInfo field keeps its
		// default.
		consultInfo.city = cityName;
		consultInfo.school = PrefUtil.getInstance(SecondTwoActivity.this)
				.getUserSchool();
		paramJson = JsonUtil.toJson(consultInfo);
		encodedParam = URLEncoder.encode(paramJson);
		webView.loadUrl("file:///android_asset/www/xqlm.html?p=" + encodedParam);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int result, Intent data) {
		// 20 is the result code set by SelectPlaceActivity once a city is chosen
		if (result == 20) {
			// Repeats the steps of loadSchoolPage with the new city, after resetting the view's
			// flag and resuming it. WebView.onResume needs API level 11, hence the NewApi
			// suppression.
			String cityname = data.getStringExtra("city");
			cityView.setText(cityname);
			webView.webViewClientFlag = false;
			webView.onResume();
			webView.removeAllViews();
			webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
			consultInfo = new CousultInfo();
			consultInfo.city = cityname;
			consultInfo.school = PrefUtil.getInstance(SecondTwoActivity.this)
					.getUserSchool();
			paramJson = JsonUtil.toJson(consultInfo);
			encodedParam = URLEncoder.encode(paramJson);
			webView.loadUrl("file:///android_asset/www/xqlm.html?p="
					+ encodedParam);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.outside_return:
			// Balances the addActivity call in onCreate before finishing.
			MyApplication.create(this).removeActivity(this);

			finish();
			break;
		case R.id.city_type:
			intent = new Intent(this, SelectPlaceActivity.class);
			// Request code 0 is not checked; onActivityResult keys only on result code 20.
			startActivityForResult(intent, 0);

			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Child views are removed and the view is cleared before destroy releases it.
		if (webView != null) {
			webView.removeAllViews();
			webView.clearView();
		}
		webView.destroy();
	}

	/**
	 * This method and setActivityResultCallback are CordovaInterface callbacks that do nothing.
	 */
	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin arg0) {

	}

	@Override
	public void onStop() {
		super.onStop();

		// Halts any page still loading once the activity is no longer visible.
		webView.stopLoading();

	}
}
