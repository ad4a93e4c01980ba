package com.example.xlwisschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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

public class OnlyTitleActivity extends DroidGap implements OnClickListener,
		CordovaInterface {

	MyCordovaWebView webView;
	private Intent intent;
	private String title;
	private String url;
	private String recordId;
	private RelativeLayout returnLayout;
	private RelativeLayout sendLayout;
	private TextView titleView;
	private GifView loadingView;
	private String encodedParam;
	/**
	 * Holds the JSON of the last school query built by a load method; encodedParam holds its
	 * URL-encoded form.
	 */
	String queryParam = "";

	public void loadSchoolService() {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		CousultInfo cInfo = new CousultInfo();
		cInfo.school = PrefUtil.getInstance(this).getUserSchool();
		queryParam = JsonUtil.toJson(cInfo);
		// URLEncoder percent-encodes the JSON's quotes and braces (a quote becomes %22), so the
		// whole text arrives as the single value of p.
		encodedParam = URLEncoder.encode(queryParam);
		webView.loadUrl("file:///android_asset/www/xzfw.html?p=" + encodedParam);
	}

	public void loadDownload() {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		// This page and pszx.html load without any query parameter.
		webView.loadUrl("file:///android_asset/www/shouyou.html");
	}

	public void loadDelivery() {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		webView.loadUrl("file:///android_asset/www/pszx.html");
	}

	/**
	 * loadCampusIntro, loadCampusNews, loadEnrollment, loadLatestNotice, loadCampusAlbum and
	 * loadComplaint repeat loadSchoolService's steps and differ only in the page file they open.
	 */
	public void loadCampusIntro() {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		CousultInfo cInfo = new CousultInfo();
		cInfo.school = PrefUtil.getInstance(this).getUserSchool();
		queryParam = JsonUtil.toJson(cInfo);
		encodedParam = URLEncoder.encode(queryParam);
		webView.loadUrl("file:///android_asset/www/wdxy(jieshao).html?p="
				+ encodedParam);
	}

	public void loadCampusNews() {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		CousultInfo cInfo = new CousultInfo();
		cInfo.school = PrefUtil.getInstance(this).getUserSchool();
		queryParam = JsonUtil.toJson(cInfo);
		encodedParam = URLEncoder.encode(queryParam);
		webView.loadUrl("file:///android_asset/www/wdxy(xyzx).html?p="
				+ encodedParam);
	}

	public void loadEnrollment() {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		CousultInfo cInfo = new CousultInfo();
		cInfo.school = PrefUtil.getInstance(this).getUserSchool();
		queryParam = JsonUtil.toJson(cInfo);
		encodedParam = URLEncoder.encode(queryParam);
		webView.loadUrl("file:///android_asset/www/wdxy(zszx).html?p="
				+ encodedParam);
	}

	public void loadLatestNotice() {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		CousultInfo cInfo = new CousultInfo();
		cInfo.school = PrefUtil.getInstance(this).getUserSchool();
		queryParam = JsonUtil.toJson(cInfo);
		encodedParam = URLEncoder.encode(queryParam);
		webView.loadUrl("file:///android_asset/www/wdxy(gg).html?p="
				+ encodedParam);
	}

	public void loadCampusAlbum() {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		CousultInfo cInfo = new CousultInfo();
		cInfo.school = PrefUtil.getInstance(this).getUserSchool();
		queryParam = JsonUtil.toJson(cInfo);
		encodedParam = URLEncoder.encode(queryParam);
		webView.loadUrl("file:///android_asset/www/wdxy(xyxc).html?p="
				+ encodedParam);
	}

	public void loadComplaint() {
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		CousultInfo cInfo = new CousultInfo();
		cInfo.school = PrefUtil.getInstance(this).getUserSchool();
		queryParam = JsonUtil.toJson(cInfo);
		encodedParam = URLEncoder.encode(queryParam);
		webView.loadUrl("file:///android_asset/www/jzfu.html?p=" + encodedParam);
	}
	
	public void loadMarketplace() {
		// Only this load method reveals the send button and registers this activity as its click
		// listener.
		sendLayout = (RelativeLayout) findViewById(R.id.msg_send_l);
		sendLayout.setVisibility(View.VISIBLE);
		sendLayout.setOnClickListener(this);
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		if (webView != null) {
			webView.removeAllViews();
		}
		// The school name is passed as a quoted string
		encodedParam = URLEncoder.encode(PrefUtil.getInstance(this)
				.getUserSchool());
		webView.loadUrl("file:///android_asset/www/tzsc.html?p=\""
				+ encodedParam + "\"");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.only_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.msg_send_l:
			// The marketplace screen is not finished, so returning from MarktSendActivity shows
			// the page again.
			intent = new Intent(this, MarktSendActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_only_title);
		MyApplication.create(this).addActivity(this);
		intent = getIntent();
		// title must be present, since equals is called on it directly below; a title that matches
		// none of the branches leaves the web view empty.
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		recordId = intent.getStringExtra("_id");
		webView = (MyCordovaWebView) findViewById(R.id.onlyWebView);
		// Zoom is enabled before any page loads, so every page gets built-in zoom controls.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);
		returnLayout = (RelativeLayout) findViewById(R.id.only_return);
		returnLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.only_title);
		titleView.setText(title);
		// The page to show is chosen by the title passed in
		if (title.equals("学子服务")) {
			loadSchoolService();
		} else if (title.equals("手游下载")) {
			loadDownload();
		} else if (title.equals("配送中心")) {
			loadDelivery();
		} else if (title.equals("校园介绍")) {
			loadCampusIntro();
		} else if (title.equals("校园资讯")) {
			loadCampusNews();
		} else if (title.equals("招生专线")) {
			loadEnrollment();
		} else if (title.equals("最新公告")) {
			loadLatestNotice();
		} else if (title.equals("校园相册")) {
			loadCampusAlbum();
		} else if (title.equals("我要吐槽")) {
			loadComplaint();
		} else if (title.equals("跳蚤市场")) {
			loadMarketplace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the children and clears the shown content before the web view is destroyed; this
		// runs after DroidGap's own teardown in super.onDestroy.
		if (webView != null) {
			webView.removeAllViews();
			webView.clearView();
		}
		webView.destroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops any page still loading once the activity is no longer visible.
		webView.stopLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Neither key method calls its superclass, so key presses bypass the default handling of
		// both DroidGap and Activity; the return button is the shown way to leave.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public Object onMessage(String arg0, Object arg1) {
		// Required by CordovaInterface: plugin messages get no reply, and no result callback is
		// stored.
		return null;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin arg0) {
	}
}
