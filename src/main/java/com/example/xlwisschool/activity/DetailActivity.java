/*
 * Shows a bundled HTML page in a Cordova web view. onCreate reads "geturl" and "_id" from the
 * intent, turns on zoom and sets up the GIF loading indicator. loadPage then loads the page from
 * the asset www folder, with LoadingWebChromeClient driving the indicator. The return bar
 * unregisters the activity from MyApplication and finishes.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.web.LoadingWebChromeClient;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

public class DetailActivity extends DroidGap implements OnClickListener,
		CordovaInterface {

	private RelativeLayout returnLayout;
	MyCordovaWebView webView;

	private String itemId;
	private String url;
	private Intent intent;

	private GifView loadingView;

	String title = "";

	public void loadPage(String url, String itemId) {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		webView.loadUrl("file:///android_asset/www/" + url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);
		MyApplication.create(this).addActivity(this);
		intent = getIntent();
		url = intent.getStringExtra("geturl");
		itemId = intent.getStringExtra("_id");

		webView = (MyCordovaWebView) findViewById(R.id.detailView);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);
		returnLayout = (RelativeLayout) findViewById(R.id.detail_return);
		returnLayout.setOnClickListener(this);

		loadPage(url, itemId);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Loading is halted whenever the screen stops being visible.
		webView.stopLoading();
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.removeAllViews();
			webView.clearView();
		}
		webView.destroy();
	}

	/**
	 * Returns false without calling the DroidGap implementation, so that key handling is skipped
	 * and every key down and key up is reported as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;

	}

}
