/*
 * Checks the self-centre screens end to end: avatar and photo picking, the personal page, basic
 * info, settings, feedback, complaints, posts, password changes and sharing. Small helpers read
 * and type text, click after waiting for ResetFlagThread.enabled, pick a photo source from the
 * dialog, and log in through UserService to read back what the server stored. Camera and album
 * results are played back with receiveResult after the screen has started the request, so
 * pickPhoto must run first. Some tests change shared state (AppConfig.serverUrl, a system
 * property, files on external storage, SelfActivity.currentBitmap) that later code in the same
 * process would also see.
 */
package com.example.xlwisschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xlwisschool.AppTestBase;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.ui.RoundAngleImageView;
import com.example.xlwisschool.util.HttpUtil;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

/** The self centre. */
public class SelfCentreTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		// Waits for the shared flag so the click is not ignored by an earlier action's debounce.
		waitFor(() -> ResetFlagThread.enabled);
		a.findViewById(id).performClick();
	}

	/** Picks item (0 相机, 1 相册) in the photo dialog and returns the request it started. */
	private static IntentForResult pickPhoto(Activity a, int id, int item) {
		a.findViewById(id).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// Reads the request the dialog choice started, so a test can check its action and request
		// code and answer it.
		return shadowOf(a).getNextStartedActivityForResult();
	}

	private static LoginInfo login(String name, String pwd) {
		LoginInfo info = new LoginInfo();
		info.username = name;
		info.password = pwd;
		// Returns the user data from a fresh password login; the tests use it to see what the
		// server now holds.
		return UserService.SendLandLogin(info).data;
	}

	@Test
	public void cameraAvatarIsSavedAndUploaded() throws Exception {
		LoginInfo me = loggedIn("湖南大学");
		SelfActivity self = start(SelfActivity.class);
		// Item 0 of the dialog is the camera, started with request code 100 and an output file the
		// camera should write to.
		IntentForResult camera = pickPhoto(self, R.id.self_head, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(100, camera.requestCode);
		File out = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// ImageIO writes a real 64x48 JPEG to that output path, standing in for the photo the
		// camera would take.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
		shadowOf(self).receiveResult(camera.intent, Activity.RESULT_OK, null);
		waitForToast("上传头像成功");
		assertEquals(64, PrefUtil.getInstance(self).getHeadImage().getWidth());
		assertSame(SelfActivity.currentBitmap, ((BitmapDrawable) self.headView.getDrawable()).getBitmap());
		// The head_image from a new login is fetched back from the server; a width of 64 shows the
		// uploaded photo kept its size.
		Bitmap served = HttpUtil.getBitmap(login(me.username, "pw").head_image);
		assertEquals(64, served.getWidth());
		// back on the home screen, the new avatar still draws
		self.findViewById(R.id.self_return).performClick();
		MainActivity main = start(MainActivity.class);
		// Leaving the self screen must not recycle the bitmap that the home screen's head view
		// then draws.
		assertFalse(((BitmapDrawable) main.headView.getDrawable()).getBitmap().isRecycled());
	}

	@Test
	public void albumPhotoThatCannotBeSavedIsNotUsed() {
		loggedIn("湖南大学");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent data = new Intent().putExtra("data", Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888));
		File avatar = new File("/mnt/sdcard/wisschool_pic.jpg"), photo = new File("/mnt/sdcard/says_pic.jpg");
		avatar.delete();
		photo.delete();
		// a folder in the way: neither file can be opened for writing
		avatar.mkdir();
		// With directories at both paths, the avatar and post photos cannot be written, so neither
		// screen may keep the picked bitmap.
		photo.mkdir();
		try {
			SelfActivity self = start(SelfActivity.class);
			shadowOf(self).receiveResult(pickPhoto(self, R.id.self_head, 1).intent, Activity.RESULT_OK, data);
			assertNull(PrefUtil.getInstance(self).getHeadImage());
			UserSayActivity say = start(UserSayActivity.class);
			shadowOf(say).receiveResult(pickPhoto(say, R.id.say_icon, 1).intent, Activity.RESULT_OK, data);
			assertNull(say.photoBitmap);
		} finally {
			// delete removes the now empty directories so later tests can write these files.
			avatar.delete();
			photo.delete();
		}
	}

	@Test
	public void backKeyUnregistersSelfScreens() throws Exception {
		loggedIn("湖南大学");
		// MyApplication keeps its open screens in a private field, read by reflection to check
		// that the screens remove themselves from it.
		Field field = MyApplication.class.getDeclaredField("activities");
		field.setAccessible(true);
		List<?> open = (List<?>) field.get(RuntimeEnvironment.getApplication());
		ActivityController<SelfActivity> self = Robolectric.buildActivity(SelfActivity.class).setup();
		self.get().onBackPressed();
		self.pause().stop().destroy();
		assertFalse(open.contains(self.get()));
		// Clearing currentBitmap and saving a head image in prefs sets up the bitmap that the page
		// holds in headBitmap.
		SelfActivity.currentBitmap = null;
		PrefUtil.getInstance(self.get()).saveHeadImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		SelfPageActivity page = start(SelfPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				SelfPageActivity.class).putExtra("title", "个人主页"));
		page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		assertFalse(open.contains(page));
		// Closing with the back key recycles the page's head bitmap and drops it from the open
		// list.
		assertTrue(page.headBitmap.isRecycled());
	}

	@Test
	public void roundHeadDrawsBeforeLayout() {
		RoundAngleImageView head = new RoundAngleImageView(RuntimeEnvironment.getApplication());
		head.setImageResource(R.drawable.user_icon);
		// The view has no size yet because no layout has run; the test passes if drawing does not
		// throw.
		head.draw(new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void personalPageShowsProfileAndLoadsPage() throws Exception {
		LoginInfo me = loggedIn("中南大学");
		SelfActivity self = start(SelfActivity.class);
		self.findViewById(R.id.self_basic_l).performClick();
		SelfPageActivity page = start(SelfPageActivity.class, waitForStarted(self));
		assertEquals(me.username, text(page, R.id.page_name));
		assertEquals("中南大学", text(page, R.id.page_school_tv));
		// The page URL carries the user id as URL-encoded JSON in the p parameter.
		assertEquals("file:///android_asset/www/grzy.html?p="
				+ URLEncoder.encode("{\"userid\":\"" + me.userid + "\"}", "UTF-8"),
				shadowOf((WebView) page.findViewById(R.id.pageWebView)).getLastLoadedUrl());
	}

	@Test
	public void basicInfoIsSavedAndShown() {
		LoginInfo me = loggedIn("湖南大学");
		SelfActivity self = start(SelfActivity.class);
		self.findViewById(R.id.self_open_msg).performClick();
		Intent basic = waitForStarted(self);
		SelfSetActivity set = start(SelfSetActivity.class, basic);
		assertEquals("基本信息", text(set, R.id.set_title));
		assertEquals(me.username, text(set, R.id.username_tv));
		// This click switches the fields to editing before typing.
		set.findViewById(R.id.basic_alert_tv).performClick();
		type(set, R.id.nick_tv, "小明");
		type(set, R.id.dept_tv, "计算机学院");
		type(set, R.id.birthday_tv, "2003-05-17");
		type(set, R.id.marry_tv, "单身");
		click(set, R.id.basic_sace_tv);
		waitForToast("修改资料成功");
		// The server must return the saved values, and reopening the same intent shows them again;
		// the department shows up on the personal page as page_grade.
		LoginInfo stored = login(me.username, "pw");
		assertEquals("小明", stored.name);
		assertEquals("2003-05-17", stored.birthday);
		assertEquals("单身", stored.emotional_state);
		SelfSetActivity reopened = start(SelfSetActivity.class, basic);
		assertEquals("小明", text(reopened, R.id.nick_tv));
		assertEquals("2003-05-17", text(reopened, R.id.birthday_tv));
		assertEquals("单身", text(reopened, R.id.marry_tv));
		SelfPageActivity page = start(SelfPageActivity.class);
		assertEquals("计算机学院", text(page, R.id.page_grade));
		assertEquals("单身", text(page, R.id.page_marrystate));
	}

	@Test
	public void settingsClearCacheAndOpenScreens() throws Exception {
		loggedIn("湖南大学");
		SelfActivity self = start(SelfActivity.class);
		self.findViewById(R.id.self_set_l).performClick();
		SelfSetActivity set = start(SelfSetActivity.class, waitForStarted(self));
		assertEquals("设置", text(set, R.id.set_title));
		assertTrue(new File(set.getCacheDir(), "img.tmp").createNewFile());
		set.findViewById(R.id.delete_cach).performClick();
		// Clearing the cache must leave the cache directory empty, including the file made just
		// before.
		assertEquals(0, set.getCacheDir().list().length);
		int[] ids = {R.id.about_us, R.id.service_type, R.id.sugges_back};
		Class<?>[] screens = {UserAboutActivity.class, UserHttpActivity.class, UserFeedActivity.class};
		for (int i = 0; i < ids.length; i++) {
			set.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), waitForStarted(set).getComponent().getClassName());
		}
		int[] returns = {R.id.about_return, R.id.http_return};
		for (int i = 0; i < returns.length; i++) {
			Activity screen = start(screens[i].asSubclass(Activity.class));
			screen.findViewById(returns[i]).performClick();
			assertTrue(screen.isFinishing());
		}
		// With this property set, the update check reports that the app is already the latest
		// version.
		System.setProperty("xlwisschool.latest", "1");
		click(set, R.id.updata_data);
		waitForToast("已经是最新版本");
		// with the server out of reach the check ends too
		try (ServerSocket closed = new ServerSocket(0)) {
			AppConfig.serverUrl = "http://127.0.0.1:" + closed.getLocalPort();
		}
		click(set, R.id.updata_data);
		Dialog waiting = ShadowDialog.getLatestDialog();
		// The waiting dialog must still be closed after the failed request.
		waitFor(() -> !waiting.isShowing());
	}

	@Test
	public void feedbackIsSentAndClosesScreen() {
		loggedIn("湖南大学");
		UserFeedActivity feed = start(UserFeedActivity.class);
		// The first submit has no text and is refused with a toast.
		click(feed, R.id.tfeed_sure);
		waitForToast("请输入您宝贵的意见!");
		type(feed, R.id.tfeed_content, "希望增加夜间模式");
		click(feed, R.id.tfeed_sure);
		waitForToast("意见提交成功,感谢您宝贵的意见");
		assertTrue(feed.isFinishing());
	}

	@Test
	public void complaintIsSentAndClosesScreen() {
		loggedIn("湖南大学");
		UserTuckActivity tuck = start(UserTuckActivity.class);
		type(tuck, R.id.tfeed_content, "食堂太挤了");
		click(tuck, R.id.tfeed_sure);
		waitForToast("吐槽成功,欢迎再次吐槽");
		assertTrue(tuck.isFinishing());
	}

	@Test
	public void sayWithAlbumPhotoIsPosted() {
		loggedIn("湖南大学");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserSayActivity say = start(UserSayActivity.class);
		IntentForResult album = pickPhoto(say, R.id.say_icon, 1);
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// Item 1 is the album, started with ACTION_PICK and request code 101; the result carries a
		// 180x180 bitmap in "data".
		assertEquals(101, album.requestCode);
		Intent data = new Intent().putExtra("data", Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888));
		shadowOf(say).receiveResult(album.intent, Activity.RESULT_OK, data);
		// Lets delayed main-thread work run for 500 ms so the picked photo is on the icon before
		// it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Bitmap shown = ((BitmapDrawable) say.iconView.getDrawable()).getBitmap();
		assertEquals(180, shown.getWidth());
		type(say, R.id.say_content, "今天天气不错");
		click(say, R.id.say_sure);
		waitForToast("发表说说成功");
		assertTrue(say.isFinishing());
	}

	private static UserPassActivity passScreen(String title) {
		return start(UserPassActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				UserPassActivity.class).putExtra("title", title));
	}

	@Test
	public void changePasswordThenLoginWithNewOne() {
		LoginInfo me = loggedIn("湖南大学");
		UserPassActivity pass = passScreen("修改密码");
		// "pw" is the password the test user logs in with, as the login helper calls elsewhere in
		// this class show.
		type(pass, R.id.mypass_old, "pw");
		type(pass, R.id.mypass_new, "pw2");
		type(pass, R.id.mypass_renew, "pw2");
		pass.findViewById(R.id.mypass_sure).performClick();
		waitForToast("修改密码成功");
		assertTrue(pass.isFinishing());
		// A login with the new password must return user data.
		assertNotNull(login(me.username, "pw2"));
	}

	@Test
	public void independentPasswordIsSet() {
		loggedIn("湖南大学");
		UserPassActivity pass = passScreen("独立密码");
		type(pass, R.id.myself_new, "8888");
		type(pass, R.id.myself_renew, "8888");
		pass.findViewById(R.id.myself_sure).performClick();
		waitForToast("修改密码成功");
		assertTrue(pass.isFinishing());
	}

	@Test
	public void wrongOldPasswordIsRefused() {
		LoginInfo me = loggedIn("湖南大学");
		UserPassActivity pass = passScreen("修改密码");
		type(pass, R.id.mypass_old, "bad");
		type(pass, R.id.mypass_new, "pw2");
		type(pass, R.id.mypass_renew, "pw2");
		pass.findViewById(R.id.mypass_sure).performClick();
		waitForToast("原密码错误");
		assertFalse(pass.isFinishing());
		// After the refusal the screen stays open and the old password still logs in.
		assertNotNull(login(me.username, "pw"));
	}

	@Test
	public void shareOpensChooserWithTitleAndLink() {
		loggedIn("湖南大学");
		SelfActivity self = start(SelfActivity.class);
		self.findViewById(R.id.self_refer_l).performClick();
		Intent chooser = waitForStarted(self);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("启扉梦想", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text must contain the app's download link; the subject is checked exactly.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example/ZhiHuiSchool.apk"));
	}
}
