/*
 * Drives the Cordova plugins from the Java side by calling the WebView's "cordovaNative" bridge
 * object the way page script would, then checks what the app did: the activity it started, the
 * dialog or toast it showed, or the javascript URL it loaded back. Each test opens a screen
 * through open, whose "title" extra picks the page, and fires plugin actions through exec. exec
 * waits for ResetFlagThread.enabled first, because the last test shows that an action arriving
 * while that flag is off starts nothing.
 */
package com.example.xlwisschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;

import com.example.xlwisschool.AppTestBase;
import com.example.xlwisschool.R;
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.util.ResetFlagThread;

import org.apache.cordova.CordovaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;


/** Page actions through the Cordova plugins registered in config.xml. */
public class PagePluginTest extends AppTestBase {

	/** Calls the bridge as cordova.js does for cordova.exec(success, fail, service, action, args). */
	static void exec(WebView view, String service, String action, String args) {
		// Without this wait a second action soon after the first would be ignored. The callback id
		// is the service name plus "0", so UtilPlugin answers as 'UtilPlugin0'.
		waitFor(() -> ResetFlagThread.enabled);
		((CordovaBridge) shadowOf(view).getJavascriptInterface("cordovaNative")).exec(service, action, service + "0", args);
	}

	static <T extends android.app.Activity> T open(Class<T> cls, String title) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("title", title));
	}

	@Test
	public void servicePageCallsPhoneAndOpensTerms() {
		OnlyTitleActivity only = open(OnlyTitleActivity.class, "学子服务");
		// Arguments go as a JSON array string; callphone takes the number from its first element
		// and starts ACTION_CALL with "tel:12345678".
		exec(only.webView, "UtilPlugin", "callphone", "[\"12345678\"]");
		Intent call = shadowOf(only).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12345678", call.getDataString());
		exec(only.webView, "UtilPlugin", "jumpservice", "[]");
		assertEquals(UserHttpActivity.class.getName(), shadowOf(only).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gpsPointAnswersThePageWithTheLocatedPoint() {
		// Places the device at latitude 28.19, longitude 112.94 with a fresh fix. Waiting for the
		// city toast after MainActivity starts ensures the location has been taken in before the
		// nearby page asks for it.
		locate(28.19, 112.94, System.currentTimeMillis());
		loggedIn("湖南大学");
		start(MainActivity.class);
		waitForToast("定位到当前城市:长沙市");

		SecondSquarActivity near = open(SecondSquarActivity.class, "附近");
		exec(near.webView, "UtilPlugin", "gpspoint", "[]");
		// The plugin's answer is posted to the main looper, so it must run before the WebView's
		// last URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		String point = "{\"pointX\":28.19,\"pointY\":112.94,\"detailAddress\":\"湖南省长沙市岳麓区\"}";
		// The reply carries exec's callback id and the point object quoted as a JS string, with
		// pointX 28.19 and pointY 112.94 as given to locate.
		assertEquals("javascript:cordova.callbackFromNative('UtilPlugin0'," + JSONObject.quote(point) + ")",
				shadowOf(near.webView).getLastLoadedUrl());
	}

	@Test
	public void detailLinkOpensDetailPage() throws Exception {
		OnlyTitleActivity only = open(OnlyTitleActivity.class, "校园资讯");
		// The second argument "1" becomes the "_id" extra of the detail intent.
		exec(only.webView, "UtilPlugin", "jumpdetail", "[\"wdxy(jieshao).html\",\"1\"]");
		Intent detail = shadowOf(only).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("_id"));
		assertEquals("", WebPagesTest.page(start(DetailActivity.class, detail).webView, "wdxy(jieshao).html"));
	}

	@Test
	public void downloadLinkShowsProgressAndInstalls() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		OnlyTitleActivity only = open(OnlyTitleActivity.class, "手游下载");
		exec(only.webView, "UtilPlugin", "downloadapk", "[\"" + AppConfig.serverUrl + "/Uploadfile/app/xlwisschool.apk\"]");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.findViewById(R.id.new_downlaod_bar) != null);
		// The install intent only comes once the download has finished. Its data path is the
		// downloaded file, which must not be empty.
		Intent install = waitForStarted(only);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void failedDownloadOrInstallIsToldAndTheAppStays() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		OnlyTitleActivity only = open(OnlyTitleActivity.class, "手游下载");
		// A file missing on the server makes the download fail: the toast appears and the progress
		// dialog closes.
		exec(only.webView, "UtilPlugin", "downloadapk", "[\"" + AppConfig.serverUrl + "/Uploadfile/app/none.apk\"]");
		Dialog dialog = ShadowDialog.getLatestDialog();
		waitForToast("下载失败，请检查存储卡");
		assertFalse(dialog.isShowing());
		// no installed app opens the package
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// This download succeeds, but starting the installer finds no activity and is reported
		// with the same toast. A toast count of 2 therefore marks this second failure, and the
		// process must still be alive.
		exec(only.webView, "UtilPlugin", "downloadapk", "[\"" + AppConfig.serverUrl + "/Uploadfile/app/xlwisschool.apk\"]");
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("下载失败，请检查存储卡", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void shareButtonOpensShareChooser() {
		loggedIn("湖南大学");
		SecondThreeSActivity three = open(SecondThreeSActivity.class, "学长专区");
		exec(three.webView, "SharePlugin", "shareContent", "[\"学长专区\",\"http://app.example/x.apk\"]");
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("学长专区 http://app.example/x.apk", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void pageActionsAreDebouncedAndNeedANumber() {
		OnlyTitleActivity only = open(OnlyTitleActivity.class, "学子服务");
		// An empty number is refused with a toast, and nothing is started.
		exec(only.webView, "UtilPlugin", "callphone", "[\"\"]");
		waitForToast("电话号码不存在");
		assertNull(shadowOf(only).getNextStartedActivity());
		// This call waits for the flag through exec. The direct bridge call right after it, with
		// callback id "UtilPlugin1" and _id "3", arrives while the flag is still off, so only the
		// "2" intent is queued.
		exec(only.webView, "UtilPlugin", "jumpdetail", "[\"wdxy(gg).html\",\"2\"]");
		((CordovaBridge) shadowOf(only.webView).getJavascriptInterface("cordovaNative"))
				.exec("UtilPlugin", "jumpdetail", "UtilPlugin1", "[\"wdxy(gg).html\",\"3\"]");
		assertEquals("2", shadowOf(only).getNextStartedActivity().getStringExtra("_id"));
		assertNull(shadowOf(only).getNextStartedActivity());
	}
}
