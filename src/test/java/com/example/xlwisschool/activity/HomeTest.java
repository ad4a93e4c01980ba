/*
 * Covers registration, the province and city picker, and the home screen. Helpers walk from login
 * to the register form and pick a place, returning the picker's result intent so it can be fed
 * into another screen as its activity result. Home screen tests check the banner, location, the
 * menu pager, the bottom bar, logout, update download, double back to exit and the no-network
 * warning. Several checks read static DialogHelper.dialog or the shadow's next started intent,
 * which each hold only the latest one.
 */
package com.example.xlwisschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.example.xlwisschool.AppTestBase;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.CityItemBean;
import com.example.xlwisschool.bean.GrideItemBean;
import com.example.xlwisschool.common.StorageConfig;
import com.example.xlwisschool.util.DialogHelper;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Register, the place picker and the home screen. */
public class HomeTest extends AppTestBase {

	/**
	 * Returns the view itself, so callers can either read it or set its text.
	 */
	private static TextView text(android.app.Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/**
	 * Matches on CityItemBean name and clicks by position with a null view; the test fails if no
	 * item has that name.
	 */
	private static void clickItem(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((CityItemBean) list.getAdapter().getItem(i)).getName().equals(name)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	/**
	 * Choosing a city must finish the picker with result code 20; the result intent is returned so
	 * callers can hand it to another screen.
	 */
	private static Intent pickPlace(String province, String city) {
		SelectPlaceActivity place = start(SelectPlaceActivity.class);
		clickItem((ListView) place.findViewById(R.id.provice_list), province);
		clickItem((ListView) place.findViewById(R.id.city_list), city);
		assertTrue(place.isFinishing());
		assertEquals(20, shadowOf(place).getResultCode());
		return shadowOf(place).getResultIntent();
	}

	/**
	 * Fills in a name and matching passwords and clicks regist_check, leaving place and school for
	 * the caller.
	 */
	private static RegistActivity registForm(String name) {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.login_regist).performClick();
		RegistActivity regist = start(RegistActivity.class, waitForStarted(login));
		((EditText) regist.findViewById(R.id.regist_user)).setText(name);
		((EditText) regist.findViewById(R.id.regist_pass)).setText("pw");
		((EditText) regist.findViewById(R.id.regist_aginpass)).setText("pw");
		regist.findViewById(R.id.regist_check).performClick();
		return regist;
	}

	/**
	 * Returning city 长沙市 fills in 中南大学 as the school. The school dialog lists 5 entries, and item
	 * 1 is 湖南大学. Confirming opens MainActivity and saves the login in PrefUtil with the city as
	 * address.
	 */
	@Test
	public void registerPicksCitySchoolAndOpensHome() {
		String name = "u" + System.nanoTime();
		RegistActivity regist = registForm(name);
		regist.findViewById(R.id.regist_place).performClick();
		Intent pick = waitForStarted(regist);
		assertEquals(SelectPlaceActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(regist).receiveResult(pick, 20, new Intent().putExtra("city", "长沙市"));
		waitFor(() -> "中南大学".equals(text(regist, R.id.regist_school).getText().toString()));
		regist.findViewById(R.id.regist_school).performClick();
		ListView schools = (ListView) DialogHelper.dialog.findViewById(R.id.type_list);
		assertEquals(5, schools.getAdapter().getCount());
		schools.performItemClick(null, 1, 1);
		assertEquals("湖南大学", text(regist, R.id.regist_school).getText().toString());
		regist.findViewById(R.id.regist_sure).performClick();
		Intent next = waitForStarted(regist);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		PrefUtil prefs = PrefUtil.getInstance(regist);
		assertTrue(prefs.isLogin());
		assertEquals(name, prefs.getUsername());
		assertEquals("湖南大学", prefs.getUserSchool());
		assertEquals(prefs.getUserId(), prefs.getLoginInfo().userid);
		assertEquals("长沙市", prefs.getLoginInfo().address);
	}

	@Test
	public void takenUsernameIsRefused() {
		String name = "u" + System.nanoTime();
		register(name, "湖南大学");
		RegistActivity regist = registForm(name);
		// Place and school are set directly on their views, so the picker is skipped.
		text(regist, R.id.regist_place).setText("长沙市");
		text(regist, R.id.regist_school).setText("中南大学");
		regist.findViewById(R.id.regist_sure).performClick();
		waitForToast("注册失败:用户名已被注册");
		assertFalse(PrefUtil.getInstance(regist).isLogin());
		assertNull(shadowOf(regist).getNextStartedActivity());
	}

	/**
	 * city holds the chosen name and cityname joins province and city. For 北京市 with 市辖区, city is
	 * the province name.
	 */
	@Test
	public void placePickerReturnsCity() {
		Intent city = pickPlace("湖南省", "长沙市");
		assertEquals("长沙市", city.getStringExtra("city"));
		assertEquals("湖南省长沙市", city.getStringExtra("cityname"));
		Intent district = pickPlace("北京市", "市辖区");
		assertEquals("北京市", district.getStringExtra("city"));
		assertEquals("北京市市辖区", district.getStringExtra("cityname"));
	}

	/**
	 * Four banner bitmaps give four indicator dots, and the gallery moves forward by one without
	 * any input.
	 */
	@Test
	public void bannerShowsFourPicturesAndScrolls() {
		MainActivity main = start(MainActivity.class);
		waitFor(() -> main.imageGallery.getAdapter() != null);
		assertEquals(4, main.bitmaps.size());
		assertEquals(4, main.pointLayout.getChildCount());
		int first = main.imageGallery.getSelectedItemPosition();
		waitFor(() -> main.imageGallery.getSelectedItemPosition() == first + 1);
	}

	@Test
	public void locatesCurrentCity() {
		// The fix near these coordinates is expected to resolve to 长沙市 through the shadow
		// geocoder.
		locate(28.17, 112.93, System.currentTimeMillis());
		MainActivity main = start(MainActivity.class);
		waitFor(() -> ShadowToast.showedToast("定位到当前城市:长沙市"));
		assertEquals("长沙市", text(main, R.id.main_city).getText().toString());
		// an area with a province and no city
		Address area = new Address(Locale.CHINA);
		area.setAdminArea("湖北省");
		area.setSubLocality("神农架林区");
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Arrays.asList(area));
		MainActivity again = start(MainActivity.class);
		waitFor(() -> ShadowToast.showedToast("定位到当前城市:"));
		assertEquals("", text(again, R.id.main_city).getText().toString());
	}

	/**
	 * Clicks every item on every grid page of the menu pager, records which screen each one starts
	 * and checks that the title extra equals the item's name.
	 */
	@Test
	public void menuPagerOpensEveryScreenWithItsTitle() {
		MainActivity main = start(MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);
		Map<String, String> opened = new HashMap<String, String>();
		for (int p = 0; p < pager.getChildCount(); p++) {
			GridView grid = (GridView) pager.getChildAt(p);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				String name = ((GrideItemBean) grid.getAdapter().getItem(i)).name;
				grid.performItemClick(null, i, i);
				// getNextStartedActivity removes the intent it returns, so each click is read
				// exactly once.
				Intent intent = shadowOf(main).getNextStartedActivity();
				assertEquals(name, intent.getStringExtra("title"));
				opened.put(name, intent.getComponent().getShortClassName());
			}
		}
		// Every pager page is a child view, so the loop above visited them all.
		assertEquals(pager.getAdapter().getCount(), pager.getChildCount());
		// The map is keyed by item name, so 14 means 14 distinct names; several names share one
		// screen.
		assertEquals(14, opened.size());
		String[][] expected = { { "学友尊享", "SecondSquarActivity" }, { "学长专区", "SecondThreeSActivity" },
				{ "职场专区", "SecondThreeSActivity" }, { "修改密码", "UserPassActivity" }, { "独立密码", "UserPassActivity" } };
		for (String[] e : expected) {
			assertEquals(".activity." + e[1], opened.get(e[0]));
		}
		for (String screen : new String[] { "MainAddActivity", "SecondSlidActivity", "SecondTwoActivity",
				"SignRecordActivity", "ToolsActivity", "OutSideActivity", "SelfShopPointActivity", "MapActivity",
				"MyCameraActivity" }) {
			assertTrue(screen, opened.containsValue(".activity." + screen));
		}
	}

	@Test
	public void bottomBarOpensScreensAndShowsPickedCity() {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.m_outside_l).performClick();
		Intent nearby = shadowOf(main).getNextStartedActivity();
		assertEquals(SecondSquarActivity.class.getName(), nearby.getComponent().getClassName());
		assertEquals("附近", nearby.getStringExtra("title"));
		main.findViewById(R.id.m_chat_l).performClick();
		assertEquals(FriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.m_self_l).performClick();
		assertEquals(SelfActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.main_city_l).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(SelectPlaceActivity.class.getName(), pick.getComponent().getClassName());
		// The picker's real result intent is delivered to the main screen, which must show the
		// chosen city.
		shadowOf(main).receiveResult(pick, 20, pickPlace("湖北省", "武汉市"));
		assertEquals("武汉市", text(main, R.id.main_city).getText().toString());
	}

	/**
	 * With a head image saved, the confirm in the main_search dialog clears the login and the
	 * image, opens login and finishes. When nobody is logged in, the same button opens login
	 * directly.
	 */
	@Test
	public void logoutClearsSessionAndOpensLogin() {
		loggedIn("湖南大学");
		PrefUtil.getInstance(RuntimeEnvironment.getApplication()).saveHeadImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.main_search).performClick();
		Dialog dialog = DialogHelper.dialog;
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.exit_sure).performClick();
		PrefUtil prefs = PrefUtil.getInstance(main);
		assertFalse(prefs.isLogin());
		assertNull(prefs.getHeadImage());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());

		MainActivity out = start(MainActivity.class);
		out.findViewById(R.id.main_search).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newerVersionIsOfferedAndDownloaded() {
		// Set for this test only and cleared in finally, so other tests run without it.
		System.setProperty("xlwisschool.latest", "2");
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			// Creates the parent directory of StorageConfig.storageDir, so the download below has
			// a place to land.
			new File(StorageConfig.storageDir).getParentFile().mkdirs();
			MainActivity main = start(MainActivity.class);
			waitFor(() -> DialogHelper.dialog != null && DialogHelper.dialog.isShowing()
					&& DialogHelper.dialog.findViewById(R.id.update_sure) != null);
			assertEquals("1.2", ((TextView) DialogHelper.dialog.findViewById(R.id.update_version)).getText().toString());
			DialogHelper.dialog.findViewById(R.id.update_sure).performClick();
			assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.new_downlaod_bar) != null);
			Intent install = waitForStarted(main);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			File apk = new File(StorageConfig.storageDir, "ZhiHuiSchool.apk");
			assertEquals(apk.getAbsolutePath(), install.getData().getPath());
			assertTrue(apk.length() > 0);
			// ShadowProcess records the kill instead of ending the test JVM.
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			System.clearProperty("xlwisschool.latest");
		}
	}

	@Test
	public void backTwiceExits() {
		// Built with an ActivityController, so the test can drive pause, stop and destroy itself.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		waitFor(() -> ResetFlagThread.enabled);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		// The first back press only shows the toast; the screen must still be running.
		waitForToast("再按一次退出");
		assertFalse(main.isFinishing());
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
		screen.pause().stop().destroy();
		// the banner's poll thread ends with the screen
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof PollThread && ((PollThread) t).activity == main));
	}

	@Test
	public void warnsWhenNoNetwork() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes the main screen warn as soon as it starts.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start(MainActivity.class);
		waitForToast("对不起当前网络不可用...");
	}
}
