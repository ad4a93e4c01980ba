/*
 * Shows one of two panels over a Cordova web view, chosen by the "title" extra. The senior panel
 * loads xzzq.html for a school and an enrollment year. The job panel loads xyzx(zczl).html
 * filtered by area, type, position and pay. Each load packs its values into a CousultInfo,
 * serializes it to JSON, URL-encodes it and passes it as the p query parameter of a bundled asset
 * page. The job filter labels hold the filter state, and loadJobPage reads them back instead of
 * keeping separate values. onCreate finds the web view before calling init, because both panel
 * loaders use it.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.adapter.TypeAdapter;
import com.example.xlwisschool.web.LoadingWebChromeClient;
import com.example.xlwisschool.util.DialogHelper;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ShareUtil;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.ui.MyCordovaWebView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

public class SecondThreeSActivity extends DroidGap implements View.OnClickListener,
		CordovaInterface {

	private RelativeLayout returnLayout;
	private TextView titleView;
	private Intent intent;
	private String title;
	private RelativeLayout topLeftLayout;
	private RelativeLayout writeLayout;
	private RelativeLayout jobWriteLayout;

	MyCordovaWebView webView;
	private GifView loadingView;

	/**
	 * Holds the two panels in a fixed order, senior at index 0 and job at index 1, which showPage
	 * relies on.
	 */
	private ArrayList<View> functionViews;

	private LinearLayout seniorFunctionLayout;
	private LinearLayout jobFunctionLayout;

	/**
	 * Static, so it holds the context set by the most recently created instance.
	 */
	public static Context appContext;

	private LoginInfo loginInfo;

	/**
	 * Static like appContext, and reassigned each time init runs.
	 */
	public static Application application;
	private CousultInfo consultInfo;
	String paramJson;
	private String encodedParam;

	private LinearLayout seniorDateLayout;
	TextView seniorDateView;
	public LayoutInflater inflater;
	/**
	 * Rebuilt on each tap of the date row from startYear, which must parse as an integer.
	 */
	public String[] years;
	public String startYear = "1990";

	private LinearLayout seniorUniversityLayout;
	TextView seniorUniversView;

	SchoolPara schoolPara;
	/**
	 * Null until filled; while it is null, tapping the university row fetches schools instead of
	 * opening the picker.
	 */
	String[] schoolNames;

	private LinearLayout jobAreaLayout;
	private TextView jobAreaView;
	private LinearLayout jobTypeLayout;
	private TextView jobTypeView;
	private LinearLayout jobPositionLayout;
	private TextView jobPositionView;
	private LinearLayout jobPayLayout;
	private TextView jobPayView;

	/**
	 * Last values sent to the job page, taken after loadJobPage has applied the empty-area and
	 * placeholder substitutions.
	 */
	private String jobAddress;
	private String jobType;
	private String jobPosition;
	private String jobPay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_three);
		MyApplication.create(this).addActivity(this);
		SecondThreeSActivity.appContext = this.getApplicationContext();

		intent = getIntent();
		title = intent.getStringExtra("title");
		webView = (MyCordovaWebView) findViewById(R.id.threeWebView);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		loadingView = (GifView) findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);
		// Binds the loading GIF to page progress; loadJobPage installs a fresh client before each
		// job load.
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));

		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int result, Intent data) {

		// 20 is the result code set by SelectPlaceActivity once a city is chosen
		if (result == 20) {
			// requestCode is ignored. The new city goes into the area label, and loadJobPage reads
			// it back as job_address. A cancelled picker returns another code and leaves the page
			// unchanged.
			jobAreaView.setText(data.getStringExtra("city"));
			loadJobPage();
		}
	}

	@Override
	public void init() {
		returnLayout = (RelativeLayout) findViewById(R.id.three_return);
		returnLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.three_title);
		titleView.setText(title);
		functionViews = new ArrayList<View>();

		topLeftLayout = (RelativeLayout) findViewById(R.id.three_top_l);

		writeLayout = (RelativeLayout) findViewById(R.id.three_write);
		jobWriteLayout = (RelativeLayout) findViewById(R.id.three_jobwrite);

		ShareUtil.initSdk(this);
		seniorFunctionLayout = (LinearLayout) findViewById(R.id.senior_function);
		jobFunctionLayout = (LinearLayout) findViewById(R.id.job_function);

		functionViews.add(seniorFunctionLayout);
		functionViews.add(jobFunctionLayout);
		application = this.getApplication();

		// Clears whatever the view was showing before a panel loads into it.
		if (webView != null) {
			webView.clearView();
		}
		// Requires the "title" extra; a title matching neither value leaves both panels as laid
		// out and loads nothing.
		if (title.equals("学长专区")) {
			showSeniorPage();
		}
		// The filter rows are wired before the load, since loadJobPage reads their labels.
		if (title.equals("职场专区")) {
			showJobPage();
			loadJobPage();
		}
	}

	/**
	 * Hides every panel, then shows the one at pos; pos must be 0 or 1 as filled in init, and any
	 * other value makes ArrayList.get throw.
	 */
	public void showPage(int pos) {
		for (int i = 0; i < functionViews.size(); i++) {
			functionViews.get(i).setVisibility(View.GONE);
		}
		functionViews.get(pos).setVisibility(View.VISIBLE);
	}

	public void showJobPage() {
		writeLayout.setVisibility(View.GONE);
		jobWriteLayout.setVisibility(View.VISIBLE);
		jobWriteLayout.setOnClickListener(this);
		showPage(1);

		// The four filter rows get click listeners only here, so their onClick cases run only
		// after the job panel is set up.
		jobAreaLayout = (LinearLayout) findViewById(R.id.job_area);
		jobAreaLayout.setOnClickListener(this);
		jobTypeLayout = (LinearLayout) findViewById(R.id.job_jobtype);
		jobTypeLayout.setOnClickListener(this);
		jobPositionLayout = (LinearLayout) findViewById(R.id.job_position);
		jobPositionLayout.setOnClickListener(this);
		jobPayLayout = (LinearLayout) findViewById(R.id.job_pay);
		jobPayLayout.setOnClickListener(this);

		jobAreaView = (TextView) findViewById(R.id.job_area_tv);
		// Starts from MainActivity.cityName; an empty value is replaced with the default area in
		// loadJobPage.
		jobAreaView.setText(MainActivity.cityName);
		jobTypeView = (TextView) findViewById(R.id.job_jobtype_tv);
		jobPositionView = (TextView) findViewById(R.id.job_position_tv);
		jobPayView = (TextView) findViewById(R.id.job_pay_tv);
	}

	public void loadJobPage() {
		// Reset before every job load, as onResume also does.
		webView.webViewClientFlag = false;
		consultInfo = new CousultInfo();
		jobAddress = jobAreaView.getText().toString();

		// An empty area falls back to "长沙", so the page always receives an area.
		if (jobAddress.equals("")) {
			jobAddress = "长沙";
		}
		// The type label is sent as shown; only the position and pay placeholders are cleared.
		// Example: if pay still shows "薪资", job_pay goes out as an empty string.
		jobType = jobTypeView.getText().toString();
		jobPosition = jobPositionView.getText().toString();
		// the placeholder labels mean "no filter"
		if (jobPosition.equals("职位")) {
			jobPosition = "";
		}
		jobPay = jobPayView.getText().toString();
		if (jobPay.equals("薪资")) {
			jobPay = "";
		}
		consultInfo.job_address = jobAddress;
		consultInfo.job_type = jobType;
		consultInfo.job_position = jobPosition;
		consultInfo.job_pay = jobPay;

		// Drops child views and installs a new loading client, so the GIF tracks this load.
		webView.removeAllViews();
		webView.setWebChromeClient(new LoadingWebChromeClient(loadingView));
		paramJson = JsonUtil.toJson(consultInfo);
		// Encodes the JSON so its braces, quotes and non-ASCII text travel as a single query
		// value.
		encodedParam = URLEncoder.encode(paramJson);
		webView.loadUrl("file:///android_asset/www/xyzx(zczl).html?p="
				+ encodedParam);
	}

	/**
	 * Fills the senior panel from the saved login: the university label takes the stored school,
	 * and the date label takes the stored enrollment time or a prompt.
	 */
	public void showSeniorPage() {
		writeLayout.setVisibility(View.VISIBLE);
		jobWriteLayout.setVisibility(View.GONE);
		writeLayout.setOnClickListener(this);
		showPage(0);
		seniorDateLayout = (LinearLayout) findViewById(R.id.senior_date);
		seniorDateView = (TextView) findViewById(R.id.senior_date_tv);
		seniorUniversView = (TextView) findViewById(R.id.senior_univers);

		loginInfo = PrefUtil.getInstance(this).getLoginInfo();
		seniorUniversView.setText(loginInfo.shool);
		// A null or empty enrollment time shows the prompt text.
		if (loginInfo.enrollment_time == null
				|| loginInfo.enrollment_time.equals("")) {
			seniorDateView.setText("请选择入学年份");
		} else {
			seniorDateView.setText(loginInfo.enrollment_time);
		}

		seniorDateLayout.setOnClickListener(this);
		seniorUniversityLayout = (LinearLayout) findViewById(R.id.senior_university);
		seniorUniversityLayout.setOnClickListener(this);
		// The first load sends an empty year, even when a saved enrollment year is shown.
		loadConsultPage(loginInfo.shool, "");

	}

	/**
	 * Each call builds a new CousultInfo holding only school, year and the stored user id, so no
	 * job filters carry over into the senior page.
	 */
	public void loadConsultPage(String schoolName, String year) {
		webView.removeAllViews();
		consultInfo = new CousultInfo();
		consultInfo.school = schoolName;
		consultInfo.year = year;
		consultInfo.userid = PrefUtil.getInstance(SecondThreeSActivity.this)
				.getUserId();
		paramJson = JsonUtil.toJson(consultInfo);
		encodedParam = URLEncoder.encode(paramJson);
		webView.loadUrl("file:///android_asset/www/xzzq.html?p=" + encodedParam);

	}

	/**
	 * Fills a list dialog with options through TypeAdapter. The item listener is attached after
	 * the dialog is shown, which still comes before any tap, since taps are handled on the UI
	 * thread after this method returns.
	 */
	public void showSeniorOptionPicker(Context context, TextView target,
			String[] options) {
		inflater = LayoutInflater.from(context);
		View dialogview = inflater.inflate(R.layout.type, null);
		ListView listview = (ListView) dialogview.findViewById(R.id.type_list);
		TypeAdapter adapter = new TypeAdapter(context, options);
		listview.setAdapter(adapter);
		DialogHelper.show(context, dialogview);
		// The listener receives this activity, the option array and the label passed in as target.
		listview.setOnItemClickListener(new SeniorOptionItemListener(this,
				options, target));
	}

	/**
	 * Same dialog as the senior picker, but the selection is handled by
	 * JobOptionItemListener.
	 */
	public void showJobOptionPicker(Context context, TextView target,
			String[] options) {
		inflater = LayoutInflater.from(context);
		View dialogview = inflater.inflate(R.layout.type, null);
		ListView listview = (ListView) dialogview.findViewById(R.id.type_list);
		TypeAdapter adapter = new TypeAdapter(context, options);
		listview.setAdapter(adapter);
		DialogHelper.show(context, dialogview);
		listview.setOnItemClickListener(new JobOptionItemListener(this,
				options, target));
	}

	/**
	 * Sets schoolPara for the city and puts up a progress message, then starts
	 * SecondThreeSSchoolLoadTask with this activity, so the message is visible while the task
	 * runs.
	 */
	void loadSchools(String cityName) {
		schoolPara = new SchoolPara();
		schoolPara.city = cityName;
		LoadingDialog.show(this, "正在获取高校数据,请稍等...");
		new SecondThreeSSchoolLoadTask(this).execute("");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.three_return:
			// Balances the addActivity call in onCreate before finishing.
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.three_write:
			intent = new Intent(this, UserSayActivity.class);
			startActivity(intent);
			break;
		case R.id.three_jobwrite:
			intent = new Intent(this, PublishJobInforActivity.class);
			startActivity(intent);
			break;
		case R.id.senior_date:
			// offers the 50 enrollment years starting at startYear
			years = new String[50];
			// Example: with startYear "1990", the list runs from 1990 to 2039.
			int firstYear = Integer.parseInt(startYear);
			for (int i = 0; i < 50; i++) {
				years[i] = "" + (firstYear + i);
			}
			this.showSeniorOptionPicker(this, seniorDateView, years);
			break;
		case R.id.senior_university:
			// Until schoolNames is set, a tap fetches schools for MainActivity.cityName instead of
			// opening the picker.
			if (schoolNames != null)
				this.showSeniorOptionPicker(this, seniorUniversView, schoolNames);
			else {
				loadSchools(MainActivity.cityName);
			}

			break;
		case R.id.job_area:
			intent = new Intent(this, SelectPlaceActivity.class);
			// Request code 0 is not checked; onActivityResult keys only on result code 20.
			startActivityForResult(intent, 0);
			break;
		case R.id.job_jobtype:
			this.showJobOptionPicker(this, jobTypeView,
					AppConfig.jobTypeFilters);
			break;
		case R.id.job_position:
			this.showJobOptionPicker(this, jobPositionView,
					AppConfig.industries);
			break;
		case R.id.job_pay:
			this.showJobOptionPicker(this, jobPayView, AppConfig.salaryRanges);
			break;

		}
	}

	/**
	 * Returns false without calling super, so the inherited key handling does not run and the
	 * event is reported as unhandled; onKeyDown does the same.
	 */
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
		// WebView.onResume needs API level 11, hence the NewApi suppression.
		webView.webViewClientFlag = false;
		webView.onResume();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onPause() {
		super.onPause();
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
	 * This method and setActivityResultCallback are CordovaInterface callbacks that do nothing:
	 * messages return null, and the plugin passed in is not stored.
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
