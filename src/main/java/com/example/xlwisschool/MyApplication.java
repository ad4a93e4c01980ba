/*
 * Holds app-wide state for the screens: SDK and toast setup at startup, a list of live activities,
 * and the home menu data. Screens add themselves to the list in onCreate and remove themselves
 * when they close. getMainMenuItems both builds the menu items and fills menuTargets, and
 * setupHomePager hands that map to every page's click listener, so getMainMenuItems must run
 * before any home menu cell is tapped. Item lists are built from parallel name and icon arrays by
 * toItems.
 */
package com.example.xlwisschool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.baidu.mapapi.SDKInitializer;
import com.example.xlwisschool.activity.MainAddActivity;
import com.example.xlwisschool.activity.MapActivity;
import com.example.xlwisschool.activity.MyCameraActivity;
import com.example.xlwisschool.activity.OutSideActivity;
import com.example.xlwisschool.activity.SecondSlidActivity;
import com.example.xlwisschool.activity.SecondSquarActivity;
import com.example.xlwisschool.activity.SecondThreeSActivity;
import com.example.xlwisschool.activity.SecondTwoActivity;
import com.example.xlwisschool.activity.SelfShopPointActivity;
import com.example.xlwisschool.activity.SignRecordActivity;
import com.example.xlwisschool.activity.ToolsActivity;
import com.example.xlwisschool.activity.UserPassActivity;
import com.example.xlwisschool.adapter.GridItemAdapter;
import com.example.xlwisschool.adapter.ViewPagerAdapter;
import com.example.xlwisschool.bean.GrideItemBean;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用类：初始化、打开的界面列表、首页菜单
 */
public class MyApplication extends Application {
	/** 首页菜单每页的项数 */
	private static final int PAGE_SIZE = 8;

	/**
	 * Activities stay referenced here until removeActivity is called for them.
	 */
	private ArrayList<Activity> activities = new ArrayList<Activity>();
	/** 首页菜单项名称对应的界面 */
	private HashMap<String, Class<?>> menuTargets = new HashMap<String, Class<?>>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process before any activity is created, so map screens and ToastUtil calls
		// made by the activities can rely on it.
		SDKInitializer.initialize(this);
		ToastUtil.init(this);
	}

	public static MyApplication create(Context context) {
		// Every Context of this app returns the same Application instance; the cast holds only
		// when the manifest names this class as the application.
		return (MyApplication) context.getApplicationContext();
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 未加入的界面也可移除 */
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 清单中的versionCode */
	public int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 stands for "package info could not be read".
			return 0;
		}
	}

	public ArrayList<GrideItemBean> getMainMenuItems() {
		// names, icons and targets are parallel arrays: index i of each describes one cell, so all
		// three must keep the same length and order; e.g. "工具" at index 7 uses menu_tools and
		// opens ToolsActivity.
		String[] names = { "校园服务", "学友尊享", "学长专区", "职场专区", "资讯", "同城高校", "签到", "工具", "周边", "积分",
				"地图", "拍照", "修改密码", "独立密码" };
		int[] icons = { R.drawable.menu_school, R.drawable.menu_enjoy, R.drawable.menu_senior, R.drawable.menu_job,
				R.drawable.menu_news, R.drawable.menu_city, R.drawable.menu_sign, R.drawable.menu_tools,
				R.drawable.menu_nearby, R.drawable.menu_points, R.drawable.menu_map, R.drawable.menu_camera,
				R.drawable.menu_pass, R.drawable.menu_indep_pass };
		Class<?>[] targets = { MainAddActivity.class, SecondSquarActivity.class, SecondThreeSActivity.class,
				SecondThreeSActivity.class, SecondSlidActivity.class, SecondTwoActivity.class, SignRecordActivity.class,
				ToolsActivity.class, OutSideActivity.class, SelfShopPointActivity.class, MapActivity.class,
				MyCameraActivity.class, UserPassActivity.class, UserPassActivity.class };
		for (int i = 0; i < names.length; i++) {
			// Keyed by name, so repeated calls overwrite the same keys; several names may map to
			// one screen (both SecondThreeSActivity entries), and the "title" extra tells them
			// apart.
			menuTargets.put(names[i], targets[i]);
		}
		return toItems(names, icons);
	}

	/** 把菜单项按每页PAGE_SIZE项分成若干页网格，放入viewPager */
	public void setupHomePager(ArrayList<GrideItemBean> items, ViewPager viewPager) {
		Context context = viewPager.getContext();
		ArrayList<View> pages = new ArrayList<View>();
		// With 14 items and PAGE_SIZE 8, start takes the values 0 and 8, giving a page of 8 and a
		// page of 6; an empty list gives no pages.
		for (int start = 0; start < items.size(); start += PAGE_SIZE) {
			// The sublist is copied, so each page's adapter and listener index the same standalone
			// list from 0.
			ArrayList<GrideItemBean> pageItems = new ArrayList<GrideItemBean>(
					items.subList(start, Math.min(start + PAGE_SIZE, items.size())));
			GridView grid = new GridView(context);
			grid.setNumColumns(4);
			grid.setAdapter(new GridItemAdapter(context, pageItems));
			// All pages share menuTargets, so it must already hold every item's name.
			grid.setOnItemClickListener(new MenuItemClickListener(context, pageItems, menuTargets));
			pages.add(grid);
		}
		viewPager.setAdapter(new ViewPagerAdapter(pages));
	}

	public ArrayList<GrideItemBean> getSchoolMenuItems() {
		String[] names = { "学子服务", "手游下载", "配送中心", "校园介绍", "校园资讯", "招生专线", "最新公告", "校园相册", "跳蚤市场",
				"我要吐槽" };
		int[] icons = { R.drawable.school_service, R.drawable.school_game, R.drawable.school_delivery,
				R.drawable.school_intro, R.drawable.school_news, R.drawable.school_enroll, R.drawable.school_notice,
				R.drawable.school_album, R.drawable.school_market, R.drawable.school_tuck };
		// These items get no entries in menuTargets.
		return toItems(names, icons);
	}

	private static ArrayList<GrideItemBean> toItems(String[] names, int[] icons) {
		ArrayList<GrideItemBean> items = new ArrayList<GrideItemBean>();
		// icons must be at least as long as names, or the loop throws.
		for (int i = 0; i < names.length; i++) {
			GrideItemBean item = new GrideItemBean();
			item.name = names[i];
			item.icon = icons[i];
			items.add(item);
		}
		return items;
	}
}
