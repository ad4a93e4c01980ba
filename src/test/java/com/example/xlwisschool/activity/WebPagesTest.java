package com.example.xlwisschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.AppTestBase;
import com.example.xlwisschool.R;
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.db.ChatDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/** The Cordova page screens and the filters that reload them. */
public class WebPagesTest extends AppTestBase {
	/**
	 * Expected p for pages that take only the logged-in user's school, 湖南大学.
	 */
	static final String HNU = "{\"school\":\"湖南大学\"}";

	/** Checks that the web view was told to load the asset page (which ships), and returns its decoded p ("" when none). */
	static String page(WebView view, String name) throws Exception {
		String url = shadowOf(view).getLastLoadedUrl(), prefix = "file:///android_asset/www/" + name;
		// Only the bare page or the page followed by ?p= passes, so a wrong page or another query
		// name fails here with the URL as the message.
		assertTrue(url, url.equals(prefix) || url.startsWith(prefix + "?p="));
		// Opening the asset throws if www/<name> is not among the app's assets, so a page that a
		// screen names but that does not ship fails too; the stream is closed at once.
		RuntimeEnvironment.getApplication().getAssets().open("www/" + name).close();
		// prefix.length() + 3 skips "?p=": for a URL of xzfw.html?p= followed by encoded JSON, the
		// substring starts right after the '=' and URLDecoder turns it back into the JSON text.
		return url.equals(prefix) ? "" : URLDecoder.decode(url.substring(prefix.length() + 3), "UTF-8");
	}

	/**
	 * Unchecked cast: a view of the wrong type shows as a ClassCastException where the result is
	 * assigned, not here.
	 */
	static <T> T view(android.app.Activity a, int id) {
		return (T) a.findViewById(id);
	}

	/** Picks an item of the latest picker dialog (layout type). */
	static void pick(int position) {
		// Must follow the click that opened the picker; if no new dialog opened, an earlier one
		// would be used.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.type_list);
		list.performItemClick(null, position, position);
	}

	@Test
	public void schoolGridOpensEachModulePage() throws Exception {
		// Each row holds the expected title extra, page file and p, in grid order from position 0
		// to 8; "" means the bare page URL, and 跳蚤市场 takes the quoted school alone rather than a
		// JSON object.
		loggedIn("湖南大学");
		String[][] pages = { { "学子服务", "xzfw.html", HNU }, { "手游下载", "shouyou.html", "" },
				{ "配送中心", "pszx.html", "" }, { "校园介绍", "wdxy(jieshao).html", HNU },
				{ "校园资讯", "wdxy(xyzx).html", HNU }, { "招生专线", "wdxy(zszx).html", HNU },
				{ "最新公告", "wdxy(gg).html", HNU }, { "校园相册", "wdxy(xyxc).html", HNU },
				{ "跳蚤市场", "tzsc.html", "\"湖南大学\"" } };
		Intent home = new Intent(RuntimeEnvironment.getApplication(), MainAddActivity.class).putExtra("title", "校园服务");
		MainAddActivity add = start(MainAddActivity.class, home);
		GridView grid = view(add, R.id.m_add_grid);
		// Ten items: the first nine open OnlyTitleActivity pages, the tenth opens
		// UserTuckActivity.
		assertEquals(10, grid.getAdapter().getCount());
		for (int i = 0; i < pages.length; i++) {
			grid.performItemClick(null, i, i);
			Intent next = shadowOf(add).getNextStartedActivity();
			assertEquals(OnlyTitleActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(pages[i][0], next.getStringExtra("title"));
			OnlyTitleActivity only = start(OnlyTitleActivity.class, next);
			assertEquals(pages[i][2], page(only.webView, pages[i][1]));
		}
		grid.performItemClick(null, 9, 9);
		assertEquals(UserTuckActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void enjoyTabsLoadTheirPages() throws Exception {
		// These pages get userid and school; the id is that of the user loggedIn created.
		String id = loggedIn("湖南大学").userid;
		String p = "{\"userid\":\"" + id + "\",\"school\":\"湖南大学\"}";
		SecondSquarActivity squar = start(SecondSquarActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecondSquarActivity.class).putExtra("title", "学友尊享"));
		// The screen opens on xyzx(ppzq).html, the same page as the third tab.
		assertEquals(p, page(squar.webView, "xyzx(ppzq).html"));
		int[] tabs = { R.id.enjoy_school, R.id.enjoy_happy, R.id.enjoy_type };
		String[] names = { "xyzx(lrxy).html", "xyzx(ylwx).html", "xyzx(ppzq).html" };
		for (int i = 0; i < tabs.length; i++) {
			TextView tab = view(squar, tabs[i]);
			tab.performClick();
			assertEquals(p, page(squar.webView, names[i]));
			// The tapped tab's text turns white; p never changes between tabs, only the page name
			// does.
			assertEquals(Color.WHITE, tab.getCurrentTextColor());
		}
	}

	@Test
	public void nearbyTabsLoadTheirCategories() throws Exception {
		loggedIn("湖南大学");
		SecondSquarActivity squar = start(SecondSquarActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecondSquarActivity.class).putExtra("title", "附近"));
		// The 附近 title shows the near_function bar.
		assertEquals(View.VISIBLE, squar.findViewById(R.id.near_function).getVisibility());
		// The default category is catid 98; snack gives 105, fast 106, and canteen drops catid,
		// leaving only the school.
		assertEquals("{\"catid\":\"98\",\"school\":\"湖南大学\"}", page(squar.webView, "fj(xmp).html"));
		squar.findViewById(R.id.near_snack).performClick();
		assertEquals("{\"catid\":\"105\",\"school\":\"湖南大学\"}", page(squar.webView, "fj(xmp).html"));
		squar.findViewById(R.id.near_fast).performClick();
		assertEquals("{\"catid\":\"106\",\"school\":\"湖南大学\"}", page(squar.webView, "fj(xmp).html"));
		squar.findViewById(R.id.near_canteen).performClick();
		assertEquals(HNU, page(squar.webView, "fj(xmp).html"));
	}

	@Test
	public void seniorPageFiltersByYearAndUniversity() throws Exception {
		String id = loggedIn("湖南大学").userid;
		// cityName is a static field, set before the screen starts; it stays set for later tests
		// in the same process.
		MainActivity.cityName = "长沙";
		SecondThreeSActivity three = start(SecondThreeSActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecondThreeSActivity.class).putExtra("title", "学长专区"));
		// Template for p: the year starts empty and the school starts as the user's.
		String p = "{\"userid\":\"" + id + "\",\"school\":\"%s\",\"year\":\"%s\"}";
		assertEquals(String.format(p, "湖南大学", ""), page(three.webView, "xzzq.html"));
		three.findViewById(R.id.senior_date).performClick();
		// Row 22 of the year picker is 2012, as the next check expects.
		pick(22);
		assertEquals(String.format(p, "湖南大学", "2012"), page(three.webView, "xzzq.html"));
		three.findViewById(R.id.senior_university).performClick();
		// The university list arrives after the click; the toast marks its arrival, and only then
		// is the picker used.
		waitForToast("获取高校数据成功");
		pick(0);
		assertEquals("中南大学", three.seniorUniversView.getText().toString());
		assertEquals(String.format(p, "中南大学", "2012"), page(three.webView, "xzzq.html"));
		// On the second open no toast is awaited: the 5 universities are there at once, row 2 is
		// 湖南师范大学, and the year 2012 is kept.
		three.findViewById(R.id.senior_university).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.type_list);
		assertEquals(5, list.getAdapter().getCount());
		pick(2);
		assertEquals(String.format(p, "湖南师范大学", "2012"), page(three.webView, "xzzq.html"));
	}

	@Test
	public void jobPageFiltersByAreaTypePositionAndPay() throws Exception {
		loggedIn("湖南大学");
		MainActivity.cityName = "长沙";
		SecondThreeSActivity three = start(SecondThreeSActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecondThreeSActivity.class).putExtra("title", "职场专区"));
		// Job filter p: position and pay start empty, the address starts from
		// MainActivity.cityName and the type starts as 全部.
		String p = "{\"job_position\":\"%s\",\"job_address\":\"%s\",\"job_type\":\"%s\",\"job_pay\":\"%s\"}";
		assertEquals(String.format(p, "", "长沙", "全部", ""), page(three.webView, "xyzx(zczl).html"));
		three.findViewById(R.id.job_area).performClick();
		Intent place = shadowOf(three).getNextStartedActivity();
		assertEquals(SelectPlaceActivity.class.getName(), place.getComponent().getClassName());
		// A result with code 20 and a city extra replaces the address, so the page reloads with
		// 武汉.
		shadowOf(three).receiveResult(place, 20, new Intent().putExtra("city", "武汉"));
		assertEquals(String.format(p, "", "武汉", "全部", ""), page(three.webView, "xyzx(zczl).html"));
		three.findViewById(R.id.job_jobtype).performClick();
		// The three pickers are set in turn and checked once at the end: type row 2 is 兼职,
		// position row 0 is 计算机/互联网, pay row 3 is 2000-3000.
		pick(2);
		three.findViewById(R.id.job_position).performClick();
		pick(0);
		three.findViewById(R.id.job_pay).performClick();
		pick(3);
		assertEquals(String.format(p, "计算机/互联网", "武汉", "兼职", "2000-3000"), page(three.webView, "xyzx(zczl).html"));
	}

	@Test
	public void cityPageReloadsWithPickedCity() throws Exception {
		loggedIn("湖南大学");
		MainActivity.cityName = "长沙";
		SecondTwoActivity two = start(SecondTwoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecondTwoActivity.class).putExtra("title", "同城高校"));
		assertEquals("{\"school\":\"湖南大学\",\"city\":\"长沙\"}", page(two.webView, "xqlm.html"));
		two.findViewById(R.id.city_type).performClick();
		Intent place = shadowOf(two).getNextStartedActivity();
		assertEquals(SelectPlaceActivity.class.getName(), place.getComponent().getClassName());
		// Only the city extra is used: the label and p show 武汉, not the cityname 湖北武汉.
		shadowOf(two).receiveResult(place, 20, new Intent().putExtra("city", "武汉").putExtra("cityname", "湖北武汉"));
		assertEquals("武汉", ((TextView) view(two, R.id.relation_city)).getText().toString());
		assertEquals("{\"school\":\"湖南大学\",\"city\":\"武汉\"}", page(two.webView, "xqlm.html"));
	}

	@Test
	public void consultCategoriesLoadPagesAndMoveBetweenGrids() throws Exception {
		// No login here; p carries only catid and id, with no school.
		SecondSlidActivity slid = start(SecondSlidActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecondSlidActivity.class).putExtra("title", "资讯"));
		assertEquals("{\"catid\":\"7\",\"id\":\"7\"}", page(slid.webView, "mrzx.html"));
		AdapterView<?> gallery = view(slid, R.id.titleGallery);
		assertEquals(8, gallery.getAdapter().getCount());
		// Gallery item 2 toasts its name 社团活动 and reloads with catid 9, while id stays 7.
		gallery.performItemClick(null, 2, 2);
		waitForToast("社团活动");
		assertEquals("{\"catid\":\"9\",\"id\":\"7\"}", page(slid.webView, "mrzx.html"));

		slid.findViewById(R.id.second_more_l).performClick();
		Intent more = shadowOf(slid).getNextStartedActivity();
		ConsultAddActivity add = start(ConsultAddActivity.class, more);
		// The two grids start with 8 and 3 items.
		GridView available = view(add, R.id.m_consult_grid), selected = view(add, R.id.m_consultsel_grid);
		assertEquals(8, available.getAdapter().getCount());
		assertEquals(3, selected.getAdapter().getCount());
		// Calls the long-click listener directly; afterwards item 0 shows no delete button while
		// item 1 does.
		available.getOnItemLongClickListener().onItemLongClick(available, null, 0, 0);
		assertEquals(View.GONE, available.getChildAt(0).findViewById(R.id.consult_delete).getVisibility());
		View delete = available.getChildAt(1).findViewById(R.id.consult_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		// Deleting item 1 moves it from available to selected: 8 and 3 become 7 and 4, the
		// consultDb store holds 7 rows, and 学术讲座 is appended as row 3 of conselectDb.
		delete.performClick();
		assertEquals(7, available.getAdapter().getCount());
		assertEquals(4, selected.getAdapter().getCount());
		assertEquals(7, ChatDao.queryConsultTitles(add, AppConfig.consultDb).size());
		assertEquals("学术讲座", ChatDao.queryConsultTitles(add, AppConfig.conselectDb).get(3).name);

		// Clicking that row 3 in selected moves it back: the counts return to 8 and 3, and the
		// item lands last in consultDb, at index 7.
		selected.performItemClick(null, 3, 3);
		assertEquals(8, available.getAdapter().getCount());
		assertEquals(3, selected.getAdapter().getCount());
		assertEquals(3, ChatDao.queryConsultTitles(add, AppConfig.conselectDb).size());
		assertEquals("学术讲座", ChatDao.queryConsultTitles(add, AppConfig.consultDb).get(7).name);
	}
}
