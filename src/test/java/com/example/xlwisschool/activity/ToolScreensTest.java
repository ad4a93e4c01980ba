package com.example.xlwisschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.example.xlwisschool.AppTestBase;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.OutsideBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Tools, nearby categories, map and camera. */
public class ToolScreensTest extends AppTestBase {

	@Test
	public void toolOpensItsWebPage() {
		ToolsActivity tools = start(ToolsActivity.class);
		GridView grid = (GridView) tools.findViewById(R.id.tool_grid);
		assertEquals(16, grid.getAdapter().getCount());
		// Item 11 of the 16 tools must open ToolsComActivity titled 快递查询 on the kuaidi100 page.
		grid.performItemClick(null, 11, 11);
		Intent next = shadowOf(tools).getNextStartedActivity();
		assertEquals(ToolsComActivity.class.getName(), next.getComponent().getClassName());
		ToolsComActivity com = start(ToolsComActivity.class, next);
		assertEquals("快递查询", ((TextView) com.findViewById(R.id.common_title)).getText().toString());
		// The shadow WebView only records the last URL it was asked to load.
		assertEquals("http://www.kuaidi100.com/", shadowOf((WebView) com.findViewById(R.id.common_webview)).getLastLoadedUrl());
	}

	@Test
	public void nearbyCategoryGridsAreFilled() {
		OutSideActivity side = start(OutSideActivity.class);
		int[] grids = { R.id.outside_one, R.id.outside_two, R.id.outside_three, R.id.outside_four };
		// counts and first run parallel to grids: index 0 checks that outside_one has 13 items,
		// the first named 美食.
		int[] counts = { 13, 4, 6, 8 };
		String[] first = { "美食", "酒店", "娱乐", "银行" };
		for (int i = 0; i < grids.length; i++) {
			GridView grid = (GridView) side.findViewById(grids[i]);
			assertEquals(counts[i], grid.getAdapter().getCount());
			assertEquals(first[i], ((OutsideBean) grid.getItemAtPosition(0)).name);
		}
	}

	@Test
	public void mapShowsMyLocationWithOneMarker() throws Exception {
		long now = System.currentTimeMillis();
		locate(28.19, 112.94, now);
		ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class).setup();
		MapActivity map = screen.get();
		waitFor(() -> "我的位置: 28.19, 112.94".equals(map.mapView.getText().toString()));
		Field overlays = BaiduMap.class.getDeclaredField("overlays");
		overlays.setAccessible(true);
		assertEquals(1, ((List<?>) overlays.get(map.baiduMap)).size());
		// leaving the map and coming back keeps the position updating
		screen.pause().stop().restart().start().resume();
		locate(28.2, 112.95, now + 1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("我的位置: 28.2, 112.95", map.mapView.getText().toString());
		// Still one overlay after the second fix: moving the position must not add another marker.
		assertEquals(1, ((List<?>) overlays.get(map.baiduMap)).size());
	}

	@Test
	public void cameraShowsAndSavesThePhoto() {
		// External storage is reported as mounted before the camera screen starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyCameraActivity camera = start(MyCameraActivity.class);
		camera.findViewById(R.id.camera_bt).performClick();
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// Hands back the bitmap in the "data" extra, where a camera returns its thumbnail for
		// ACTION_IMAGE_CAPTURE.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// The latest toast is taken as the saved file's name, then checked to end in .jpg and
		// looked up under /sdcard/myImage.
		String name = ShadowToast.getTextOfLatestToast();
		assertTrue(name, name.endsWith(".jpg"));
		assertSame(photo, ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.camera_img)).getDrawable()).getBitmap());
		File saved = new File("/sdcard/myImage/" + name);
		assertTrue(saved.length() > 0);
		// Removes the photo so later runs do not find a file from this one.
		saved.delete();
	}
}
