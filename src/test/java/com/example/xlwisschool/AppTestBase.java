/*
 * Base class for Robolectric tests: before each test it makes sure one StubServer runs for the
 * JVM, points AppConfig.serverUrl at it, resets ChatDbHelper's singleton and creates the storage
 * directory. Static helpers start activities, pump the main looper until a condition holds, feed a
 * location fix and a geocoding result, and create and log in accounts through UserService as the
 * app would.
 */
package com.example.xlwisschool;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.db.ChatDbHelper;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.LoginResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.PrefUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs each test against the stand-in server on 127.0.0.1 (one per test JVM), with the app's
 * settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Static, so one server serves every test class in the JVM; it is started on first use and
	 * never stopped here.
	 */
	static StubServer server;

	@Before
	public void pointAppAtServer() throws Exception {
		if (server == null) {
			// Port 0 lets the server pick a free port; port() tells which one.
			server = StubServer.start(0);
		}
		// Assigned before every test, since serverUrl is a plain static field that otherwise keeps
		// its default port.
		AppConfig.serverUrl = "http://127.0.0.1:" + server.port();
		// the database helper keeps the first test's context: each test gets its own database
		Field instance = ChatDbHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// the device storage that the app's fixed photo paths name
		new File("/mnt/sdcard").mkdirs();
	}

	public static <T extends Activity> T start(Class<T> cls) {
		// The intent names only the activity class and carries no extras.
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, while background work goes on (10 s at most). */
	public static void waitFor(BooleanSupplier condition) {
		// Each round idles the main looper, checks the condition, then sleeps 20 ms so background
		// threads can post; after 10 s the test fails.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// Checked after idle, so the condition sees results that background threads have
			// already posted.
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not met in 10 s");
	}

	/** Waits for a toast with this text. */
	public static void waitForToast(String text) {
		// Only the latest toast is compared, so a matching toast replaced by a newer one before a
		// check is missed.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for the activity to start another screen, and returns its intent. */
	public static Intent waitForStarted(Activity activity) {
		Intent[] started = new Intent[1];
		// A one-element array because a lambda can only capture effectively final locals;
		// getNextStartedActivity removes the intent it returns, so it has to be kept here.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Gives the device a location fix, and Changsha's address to its reverse geocoding. */
	public static void locate(double lat, double lng, long time) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(time);
		Context app = RuntimeEnvironment.getApplication();
		// simulateLocation gives the fix to the LocationManager and its listeners.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("湖南省");
		address.setLocality("长沙市");
		address.setSubLocality("岳麓区");
		// Reverse geocoding through this geocoder then returns this one address.
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Arrays.asList(address));
	}

	/** Registers a new account on the server through the app's service, and returns its id. */
	public static String register(String username, String school) {
		LoginInfo info = new LoginInfo();
		info.username = username;
		// All test accounts share the password "pw", which loggedIn relies on.
		info.password = "pw";
		info.shool = school;
		info.address = "长沙";
		// Runs the request on the test thread and blocks; data holds the new id.
		return UserService.SendRegist(info).data;
	}

	/** A new account, logged in as LoginTask leaves it in the preferences. */
	public static LoginInfo loggedIn(String school) {
		// nanoTime makes each name unique, so tests do not clash on the one shared server.
		String username = "u" + System.nanoTime();
		register(username, school);
		LoginInfo info = new LoginInfo();
		info.username = username;
		info.password = "pw";
		LoginResult result = UserService.SendLandLogin(info);
		PrefUtil prefs = PrefUtil.getInstance(RuntimeEnvironment.getApplication());
		// Each key written here is one that PrefUtil's getters read, so screens see a logged-in
		// user.
		prefs.saveUsername(username);
		prefs.saveUserId(result.data.userid);
		// The school comes from the server's reply, not from the argument.
		prefs.saveUserSchool(result.data.shool);
		prefs.saveLogin(true);
		prefs.saveLoginInfo(result.data);
		return result.data;
	}
}
