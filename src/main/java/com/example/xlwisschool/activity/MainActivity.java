/*
 * Runs the home screen: a banner gallery with a row of indicator dots, a pager of menu pages, a
 * city label, a login or logout entry and navigation to other screens. onCreate keeps a needed
 * order. The handler is built first because initViews passes it to LocationUtil.startLocation.
 * Then the gallery and views are set up, a Timer fires AutoScrollTask every 5000 ms, a PollThread
 * starts, and the menu pages and an update check follow. onResume reads the login state into
 * loggedIn, which onClick uses, while onPause clears scrollTask.running and onDestroy cancels the
 * timer and sets handled.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.GuideGallery;
import com.example.xlwisschool.bean.GrideItemBean;
import com.example.xlwisschool.util.AppUpdater;
import com.example.xlwisschool.util.DialogHelper;
import com.example.xlwisschool.util.LocationGeocoder;
import com.example.xlwisschool.util.LocationUtil;
import com.example.xlwisschool.util.NetworkUtil;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 应用主界面，有上方的轮播图片列表，下方的快捷内容列表以及底部导航栏
 *
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private RelativeLayout selfLayout, chatLayout, outsideLayout, searchLayout,
			cityLayout;
	private ViewPager viewPager;// 页卡内容
	private ArrayList<View> pageViews;
	private ArrayList<GrideItemBean> gridItems;
	public boolean active = true;
	public boolean timeFlag;
	public static BDLocation location;
	public AutoScrollTask scrollTask = null;
	Timer timer;
	public GuideGallery imageGallery;
	/**
	 * Four names, the same count as bannerIds and as the four indicator dots that initGallery
	 * adds.
	 */
	public static String[] bannerNames = { "bannar_one.png", "banner_two.png",
			"banner_three.png", "banner_four.png" };
	public static Integer[] bannerIds = { R.drawable.bannar_one,
			R.drawable.banner_two, R.drawable.bannar_one,
			R.drawable.banner_two, };

	LocationGeocoder helper;
	Handler handler;
	int pageIndex = 0;
	private Thread autoThread = null;
	private final int loopStep = 1;
    public static String cityName;
	private LayoutInflater inflater;
	LinearLayout pointLayout;
	Intent intent;
	/**
	 * Index of the dot drawn as current; 0 matches initGallery, which marks the first dot as
	 * current.
	 */
	private int selectedPoint = 0;

	/**
	 * Needs viewPager to be set, so it runs after initViews; the items are kept in gridItems and
	 * also handed, with the pager, to setupHomePager.
	 */
	public void loadMenuItems() {
		gridItems = MyApplication.create(this).getMainMenuItems();
		MyApplication.create(this).setupHomePager(gridItems, viewPager);
	}

	/**
	 * Moves the highlight: the dot at selectedPoint gets the normal image and the dot at position
	 * gets the current one. For example, with selectedPoint 0 and position 2, dot 0 is reset, dot
	 * 2 is marked and selectedPoint becomes 2. If either index has no child, such as position 4
	 * with four dots, nothing changes and selectedPoint keeps its old value.
	 */
	public void updatePoint(int position) {
		LinearLayout rootLinear = (LinearLayout) findViewById(R.id.gallery_point_linear);
		View crtLayout = rootLinear.getChildAt(selectedPoint);
		View topLayout = rootLinear.getChildAt(position);
		if (crtLayout != null && topLayout != null) {
			ImageView imgPoint = (ImageView) crtLayout;
			imgPoint.setBackgroundResource(R.drawable.getmypoint);
			imgPoint = (ImageView) topLayout;
			imgPoint.setBackgroundResource(R.drawable.getmypoint_cur);
			selectedPoint = position;
		}
	}
    
    
    
	public void initViews() {
		// Set up first, since onCreate shows a toast for a missing network after this method
		// returns.
		ToastUtil.init(this);

		inflater = LayoutInflater.from(this);

		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();

		cityLayout = (RelativeLayout) findViewById(R.id.main_city_l);
		cityLayout.setOnClickListener(this);

		cityText = (TextView) findViewById(R.id.main_city);

		outsideLayout = (RelativeLayout) findViewById(R.id.m_outside_l);
		outsideLayout.setOnClickListener(this);

		searchLayout = (RelativeLayout) findViewById(R.id.main_search);
		searchLayout.setOnClickListener(this);

		selfLayout = (RelativeLayout) findViewById(R.id.m_self_l);
		selfLayout.setOnClickListener(this);

		chatLayout = (RelativeLayout) findViewById(R.id.m_chat_l);
		chatLayout.setOnClickListener(this);

		// handler must already exist here, which is why onCreate calls initHandler before
		// initViews.
		LocationUtil.startLocation(this, handler);

		headView = (ImageView) findViewById(R.id.head_iv);

	}

	public void initHandler() {
		handler = new MainHandler(this);
	}

	public void initGallery() {
		bitmaps = new ArrayList<Bitmap>();
		imageGallery = (GuideGallery) findViewById(R.id.image_wall_gallery);
		imageGallery.setImageActivity(this);
		LoadBitmapsTask loadTask = new LoadBitmapsTask(this);
		loadTask.execute("");

		// One dot per banner; the first is drawn as current to match selectedPoint 0.
		int pointCount = 4;
		pointLayout = (LinearLayout) findViewById(R.id.gallery_point_linear);
		// Alpha 0 makes the strip's background fully transparent.
		pointLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
		for (int i = 0; i < pointCount; i++) {
			ImageView image = new ImageView(this);
			if (i == 0) {
				image.setBackgroundResource(R.drawable.getmypoint_cur);
			} else {
				image.setBackgroundResource(R.drawable.getmypoint);
			}

			pointLayout.addView(image);
		}

		imageGallery.setOnItemClickListener(new GalleryItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_outside_l:
			intent = new Intent(this, SecondSquarActivity.class);
			intent.putExtra("title", "附近");
			startActivity(intent);
			break;
		case R.id.m_chat_l:
			intent = new Intent(this, FriendActivity.class);
			startActivity(intent);
			break;
		case R.id.m_self_l:
			intent = new Intent(this, SelfActivity.class);
			startActivity(intent);
			break;
		case R.id.main_city_l:
			intent = new Intent(this, SelectPlaceActivity.class);
			// Request code 0; onActivityResult updates the city label only for result code 20.
			startActivityForResult(intent, 0);
			break;

		case R.id.main_search:
			// loggedIn is refreshed in each onResume, so this branch follows the latest stored
			// login state.
			if (loggedIn) {
				View view=inflater.inflate(R.layout.dialog_exit, null);
				DialogHelper.show(this,view);
				view.findViewById(R.id.exit_sure).setOnClickListener(new LogoutClickListener(this));
				view.findViewById(R.id.exit_cansle).setOnClickListener(new LogoutCancelClickListener(this));
				
			} else {
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}

			break;

		}
	}

	boolean loggedIn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		 

 		initHandler();

		initGallery();
		initViews();

		scrollTask = new AutoScrollTask(this);
		timer = new Timer();
		// First run after 5 seconds, then every 5 seconds at a fixed rate.
		timer.scheduleAtFixedRate(scrollTask, 5000, 5000);

		autoThread = new PollThread(this);
		autoThread.start();

		if (!NetworkUtil.isAvailable(this)) {
			ToastUtil.show("对不起当前网络不可用...");
		}

		loadMenuItems();
		new AppUpdater(this).checkUpdate("1");

	}

	/**
	 * Returned by onKeyUp, so back presses report false until onDestroy sets it to true.
	 */
	boolean handled = false;
	ImageView headView;

	@Override
	public boolean onKeyUp(int code, KeyEvent e) {
		// The first back press while ResetFlagThread.enabled is true shows a hint, clears the flag
		// and starts a ResetFlagThread with 2000. A press while the flag is false finishes the
		// activity. Both paths return handled, which is false here.
		if (code == KeyEvent.KEYCODE_BACK) {
			if (ResetFlagThread.enabled) {
				ToastUtil.show("再按一次退出");
				ResetFlagThread.disable();
				ResetFlagThread resetFlag = new ResetFlagThread(2000);
				resetFlag.start();
				return handled;
			}

			if (!ResetFlagThread.enabled) {
				this.finish();
			}
		}

		return handled;
	}
    TextView cityText;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 20 changes the label, using the "city" extra; a cancel or any other
		// code leaves it as it was.
		if (20 == resultCode) {
			cityText.setText(data.getStringExtra("city"));
			Log.e("-------------ee", "main_city:"+cityText);
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		scrollTask.running = false;
	}

	ArrayList<Bitmap> bitmaps;

	@Override
	protected void onResume() {
		super.onResume();
		active = false;
		super.onResume();
		// The avatar prefers SelfActivity.currentBitmap, then the stored head image; when logged
		// out or when both are null, headView keeps what it already shows.
		loggedIn = PrefUtil.getInstance(this).isLogin();
		if (loggedIn) {

			if (SelfActivity.currentBitmap != null) {
				headView.setImageBitmap(SelfActivity.currentBitmap);
			} else {
				Bitmap headBitmap = PrefUtil.getInstance(this).getHeadImage();
				if (headBitmap != null) {
					headView.setImageBitmap(headBitmap);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Timer, so AutoScrollTask gets no further scheduled runs.
		timer.cancel();
		// ends PollThread
		handled = true;
	}

}
