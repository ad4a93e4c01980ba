/*
 * Shows a consult screen built on a Cordova DroidGap activity. It has a title bar taken from the
 * launching intent, a horizontal gallery of consult titles read through ChatDao, and a web view
 * loading a bundled HTML page. The page request is a CousultInfo turned into JSON, URL-encoded and
 * appended as the p query parameter. Titles are reloaded on every onResume, so returning from
 * ConsultAddActivity, opened by the more button, shows the current list. The CordovaInterface
 * callbacks here do nothing.
 */
package com.example.xlwisschool.activity;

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
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.adapter.AlignLeftGallery;
import com.example.xlwisschool.adapter.ConsultGalleryAdapter;
import com.example.xlwisschool.db.ChatDao;
import com.example.xlwisschool.bean.ConsultTitleBean;
import com.example.xlwisschool.web.LoadingWebChromeClient;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.ui.MyCordovaWebView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

/**
 * 咨询模块页面 （二级界面）
 */
public class SecondSlidActivity extends DroidGap implements View.OnClickListener,
		CordovaInterface {
	private RelativeLayout returnLayout;
	private TextView titleView;
	private String title;
	GifView loadingView;
	private Intent intent;

	private AlignLeftGallery titleGallery; // 标题卷
	ArrayList<ConsultTitleBean> titleList;
	ConsultGalleryAdapter titleAdapter;

	MyCordovaWebView webView;
	String requestParams;
	String encodedParams;
	CousultInfo consultInfo;

	private RelativeLayout topLayout;
	private LinearLayout moreLayout;

	public static int pageIndex = 0;

	/**
	 * 默认加载标题
	 */
	public void loadTitles() {
		// The old list is cleared before a fresh one is queried and a new adapter set, so each
		// resume rebuilds the gallery from the database.
		if (titleList != null) {
			titleList.clear();
		}

		titleList = ChatDao.queryConsultTitles(this, AppConfig.consultDb);
		titleAdapter = new ConsultGalleryAdapter(this, titleList);
		titleGallery.setAdapter(titleAdapter);
		// The listener receives this activity and is attached again on each reload.
		titleGallery
				.setOnItemClickListener(new SecondSlidItemSelectListener(this));
	}

	@Override
	public void init() {
		returnLayout = (RelativeLayout) findViewById(R.id.slide_return);
		returnLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.slide_title);
		titleView.setText(title);

		titleGallery = (AlignLeftGallery) findViewById(R.id.titleGallery);
		moreLayout = (LinearLayout) findViewById(R.id.second_more_l);
		moreLayout.setOnClickListener(this);

		topLayout = (RelativeLayout) findViewById(R.id.slide_top_l);
		topLayout.setBackgroundResource(R.color.main_red);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slide_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.second_more_l:
			intent = new Intent(this, ConsultAddActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_slide);
		MyApplication.create(this).addActivity(this);
		// 获取启动意图,并取出相关信息
		intent = getIntent();
		// Read before init(), which writes it into the title bar; a missing extra leaves the title
		// empty.
		title = intent.getStringExtra("title");
		init();

		webView = (MyCordovaWebView) findViewById(R.id.slidWebView);

		consultInfo = new CousultInfo();
		// Category and id are both fixed at "7", so this screen always requests the same consult
		// content.
		consultInfo.catid = "7";
		consultInfo.id = "7";

		requestParams = JsonUtil.toJson(consultInfo);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));

		// Clears the view before the first page is loaded into it.
		if (!(webView == null)) {
			webView.clearView();
		}
		// Single-argument URLEncoder.encode uses the platform default charset; the encoded JSON
		// becomes the p parameter of the local asset URL.
		encodedParams = URLEncoder.encode(requestParams);
		webView.loadUrl("file:///android_asset/www/mrzx.html?p="
				+ encodedParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadTitles();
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Neither key override calls super, so the default key handling of DroidGap and Activity,
		// Back included, is skipped, and the screen closes through the return button.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops any page still loading once the screen is no longer visible.
		webView.stopLoading();
	}
}
