/*
 * Shows one of two Cordova web screens, chosen by the launching intent's title. For "学友尊享" the
 * senior tab bar is shown and a bundled peer page is loaded with the user's school and id. For
 * "附近" the nearby tab bar is shown and a nearby page is loaded for category "98". Any other title
 * loads no page and leaves both bars as the layout declares them. Each tab click highlights its
 * tab and reloads the web view with a new CousultInfo, serialised to JSON and URL-encoded into the
 * p parameter of a local asset URL.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import java.util.ArrayList;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

/**
 * 学友与附近页面 （二级页面）
 */
public class SecondSquarActivity extends DroidGap implements View.OnClickListener,
		CordovaInterface {
	MyCordovaWebView webView;
	private RelativeLayout returnLayout; // 返回按钮
	private TextView titleView; // 标题栏
	private String title; // 保存传递过来的意图信息,title

	/**
	 * Index 0 is the senior bar and index 1 the nearby bar, the positions showFunction expects.
	 */
	private ArrayList<LinearLayout> functionLayouts; // 功能选项栏布局
	private LinearLayout seniorLayout; // 学友布局
	private LinearLayout nearLayout; // 附近布局

	private ArrayList<View> enjoyTabs;
	private TextView typeView;
	private TextView schoolView;
	private TextView happyView;

	private ArrayList<View> nearTabs; // 附近栏中各组件 ，保存用于选项的切换
	private TextView canteenView; // 食堂信息
	private TextView snackView; // 小吃信息
	private TextView fastView; // 快餐信息

	private Intent intent; // 启动意图

	private RelativeLayout topLayout;

	CousultInfo consultInfo; // 加载页面请求参数

	private GifView loadingView;

	private String encodedParams;

	private String requestParams;

	/**
	 * 初始化学友功能选项栏
	 */
	public void initEnjoyTabs() {
		// Needs functionLayouts, so init builds that list before calling here.
		showFunction(0);
		enjoyTabs = new ArrayList<View>();

		typeView = (TextView) findViewById(R.id.enjoy_type);
		typeView.setOnClickListener(this);
		schoolView = (TextView) findViewById(R.id.enjoy_school);
		schoolView.setOnClickListener(this);
		happyView = (TextView) findViewById(R.id.enjoy_happy);
		happyView.setOnClickListener(this);

		// Insertion order fixes the indices onClick passes to selectEnjoyTab: 0 type, 1 school, 2
		// happy.
		enjoyTabs.add(typeView);
		enjoyTabs.add(schoolView);
		enjoyTabs.add(happyView);
	}

	/**
	 * 将指定位置的功能选项栏设置为可见
	 */
	public void showFunction(int position) {
		// Hides every bar, then shows one. The position must be 0 or 1, or get throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < functionLayouts.size(); i++) {
			functionLayouts.get(i).setVisibility(View.GONE);
		}
		functionLayouts.get(position).setVisibility(View.VISIBLE);
	}

	/**
	 * 学友栏标签切换
	 */
	public void selectEnjoyTab(int selectedItem, int selectColor) {
		// Resets every tab to a white background and black text before highlighting one, so at
		// most one tab looks selected. selectColor is a resource id, here a drawable.
		for (int i = 0; i < enjoyTabs.size(); i++) {
			enjoyTabs.get(i).setBackgroundResource(R.color.white);
			((TextView) enjoyTabs.get(i)).setTextColor(Color.BLACK);
		}
		// 将指定位置标签项选中
		enjoyTabs.get(selectedItem).setBackgroundResource(selectColor);
		((TextView) enjoyTabs.get(selectedItem)).setTextColor(Color.WHITE);
	}

	/**
	 * 按分类加载附近页面
	 */
	public void loadWebPage(String catid) {
		// Builds a fresh request for each load with the stored school and the given category, and
		// no user id. For example, catid "105" gives JSON with school and catid, encoded into the
		// fj(xmp) page URL.
		webView.removeAllViews();
		consultInfo = new CousultInfo();
		consultInfo.school = PrefUtil.getInstance(this).getUserSchool();
		consultInfo.catid = catid;
		// A new LoadingWebChromeClient is attached on every load, each given the same loading GIF
		// view.
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));

		requestParams = JsonUtil.toJson(consultInfo);
		encodedParams = URLEncoder.encode(requestParams);
		webView.loadUrl("file:///android_asset/www/fj(xmp).html?p="
				+ encodedParams);
	}

	/**
	 * 初始化附近功能选型栏，添加相应监听回调函数，并设置为可见
	 */
	public void initNearTabs() {
		// Index 1 makes the nearby bar the only visible one.
		showFunction(1); // 初始时,显示附近selftLayout

		nearTabs = new ArrayList<View>();
		canteenView = (TextView) findViewById(R.id.near_canteen);
		canteenView.setOnClickListener(this);
		snackView = (TextView) findViewById(R.id.near_snack);
		snackView.setOnClickListener(this);
		fastView = (TextView) findViewById(R.id.near_fast);
		fastView.setOnClickListener(this);

		// Order matches the selectNearTab indices used in onClick: 0 canteen, 1 snack, 2 fast.
		nearTabs.add(canteenView);
		nearTabs.add(snackView);
		nearTabs.add(fastView);
	}

	/**
	 * 附近栏标签切换
	 */
	public void selectNearTab(int selectedItem, int selectColor) {
		// Same reset-then-highlight steps as selectEnjoyTab, applied to the nearby tabs.
		for (int i = 0; i < nearTabs.size(); i++) {
			nearTabs.get(i).setBackgroundResource(R.color.white);
			((TextView) nearTabs.get(i)).setTextColor(Color.BLACK);
		}
		// 将指定标签项选中
		nearTabs.get(selectedItem).setBackgroundResource(selectColor);
		((TextView) nearTabs.get(selectedItem)).setTextColor(Color.WHITE);
	}

	@Override
	public void init() {
		returnLayout = (RelativeLayout) findViewById(R.id.squar_return);
		returnLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.squar_title);
		// title is read from the intent in onCreate and must be non-null, since the equals calls
		// below are made on it.
		titleView.setText(title);
		topLayout = (RelativeLayout) findViewById(R.id.squar_top_l);

		// Built before either branch below, because initEnjoyTabs and initNearTabs both call
		// showFunction, which reads this list.
		functionLayouts = new ArrayList<LinearLayout>();
		seniorLayout = (LinearLayout) findViewById(R.id.senior_function);
		nearLayout = (LinearLayout) findViewById(R.id.near_function);

		functionLayouts.add(seniorLayout);
		functionLayouts.add(nearLayout);

		// 如果是 “学友”模块,初始化 默认加载
		if (title.equals("学友尊享")) {
			// A local variable that hides the field, so the consultInfo field stays unset until a
			// tab is clicked. The user id here comes from the stored login info, while the tab
			// handlers use getUserId().
			CousultInfo consultInfo = new CousultInfo();
			consultInfo.school = PrefUtil.getInstance(this).getUserSchool();
			consultInfo.userid = PrefUtil.getInstance(this).getLoginInfo().userid;
			// Shows the senior bar and wires its tabs before the first page loads; no tab is
			// highlighted until one is clicked.
			initEnjoyTabs();

			webView.removeAllViews();
			webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
			requestParams = JsonUtil.toJson(consultInfo);
			encodedParams = URLEncoder.encode(requestParams);
			webView.loadUrl("file:///android_asset/www/xyzx(ppzq).html?p="
					+ encodedParams);
		}

		// 如果是“附近”模块,初始化并默认加载
		if (title.equals("附近")) {
			initNearTabs();
			// Category "98" is the default nearby load; the snack and fast tabs use "105" and
			// "106".
			loadWebPage("98"); // 默认加载
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 响应点击返回按钮点击事件
		case R.id.squar_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;

		// The three senior tabs build the same request, school plus user id, and differ only in
		// the page they load.
		case R.id.enjoy_type:
			selectEnjoyTab(0, R.drawable.corners_red);
			consultInfo = new CousultInfo();
			consultInfo.school = PrefUtil.getInstance(this).getUserSchool();
			consultInfo.userid = PrefUtil.getInstance(this).getUserId();

			webView.removeAllViews();
			webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
			requestParams = JsonUtil.toJson(consultInfo);
			encodedParams = URLEncoder.encode(requestParams);
			webView.loadUrl("file:///android_asset/www/xyzx(ppzq).html?p="
					+ encodedParams);
			break;
		case R.id.enjoy_school:
			selectEnjoyTab(1, R.drawable.corners_red);
			consultInfo = new CousultInfo();
			consultInfo.school = PrefUtil.getInstance(this).getUserSchool();
			consultInfo.userid = PrefUtil.getInstance(this).getUserId();

			webView.removeAllViews();
			webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
			requestParams = JsonUtil.toJson(consultInfo);
			encodedParams = URLEncoder.encode(requestParams);
			webView.loadUrl("file:///android_asset/www/xyzx(lrxy).html?p="
					+ encodedParams);
			break;
		case R.id.enjoy_happy:
			selectEnjoyTab(2, R.drawable.corners_red);
			consultInfo = new CousultInfo();
			consultInfo.school = PrefUtil.getInstance(this).getUserSchool();
			consultInfo.userid = PrefUtil.getInstance(this).getUserId();

			webView.removeAllViews();
			webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
			requestParams = JsonUtil.toJson(consultInfo);
			encodedParams = URLEncoder.encode(requestParams);
			webView.loadUrl("file:///android_asset/www/xyzx(ylwx).html?p="
					+ encodedParams);
			break;

		// The canteen tab loads the nearby page with the school only, without a catid, instead of
		// going through loadWebPage.
		case R.id.near_canteen:
			selectNearTab(0, R.drawable.corners_red);
			consultInfo = new CousultInfo();
			consultInfo.school = PrefUtil.getInstance(this).getUserSchool();

			webView.removeAllViews();
			webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
			requestParams = JsonUtil.toJson(consultInfo);
			encodedParams = URLEncoder.encode(requestParams);
			webView.loadUrl("file:///android_asset/www/fj(xmp).html?p="
					+ encodedParams);
			break;
		case R.id.near_snack:
			selectNearTab(1, R.drawable.corners_red);
			loadWebPage("105");
			break;
		case R.id.near_fast:
			selectNearTab(2, R.drawable.corners_red);
			loadWebPage("106");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_squar);
		MyApplication.create(this).addActivity(this);

		// 获取启动意图,并取出相关信息
		intent = getIntent();
		// Needed before init(), which compares it against the two module titles.
		title = intent.getStringExtra("title");

		// 实例化控件
		webView = (MyCordovaWebView) findViewById(R.id.squarWebView);
		// Zoom is set on the web view before init() triggers the first load.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);

		if (!(webView == null)) {
			webView.clearView();
		}

		// Called last, because init() loads pages into webView using loadingView, both of which
		// are found above.
		init();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		// Clears the web view's paused flag before resuming it. WebView.onResume needs API 11,
		// hence the NewApi suppression.
		webView.paused = false;
		webView.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null)
			webView.clearView();
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// As on the consult screen, neither key override calls super, so default key handling,
		// Back included, is skipped and the screen closes through the return button.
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
