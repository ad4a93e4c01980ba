/*
 * Robolectric checks of app start and login: the welcome screen must show its picture and hand
 * over to LoginActivity exactly once, a right password must store the session in PrefUtil and open
 * MainActivity, and a wrong one must show a toast and leave PrefUtil logged out. Both login tests
 * register a user named "u" plus System.nanoTime(), so each run gets a new account instead of
 * meeting one left by an earlier run.
 */
package com.example.xlwisschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.xlwisschool.AppTestBase;
import com.example.xlwisschool.R;
import com.example.xlwisschool.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Launch and log in. */
public class StartLoginTest extends AppTestBase {

	@Test
	public void launchShowsWelcomePictureThenLogin() throws Exception {
		ActivityController<WelcomeActivity> screen = Robolectric.buildActivity(WelcomeActivity.class).setup();
		WelcomeActivity welcome = screen.get();
		// the screen turned off and on again during the wait
		screen.pause().resume();
		// Waits until the picture has been set as the image view's background.
		waitFor(() -> welcome.welcomeImage.getBackground() != null);
		Intent next = waitForStarted(welcome);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Handing over must also finish the welcome screen, so it is not left under the login
		// screen.
		assertTrue(welcome.isFinishing());
		// Sleeps 3.5 s of real time and then runs everything queued on the main looper, so a
		// second handover left over from the pause and resume would start another activity here
		// and fail the assertNull.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void loginSavesSessionAndOpensHome() {
		String name = "u" + System.nanoTime();
		String id = register(name, "湖南大学");
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_user)).setText(name);
		((EditText) login.findViewById(R.id.login_pass)).setText("pw");
		login.findViewById(R.id.login_sure).performClick();
		Intent next = waitForStarted(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		PrefUtil prefs = PrefUtil.getInstance(login);
		assertTrue(prefs.isLogin());
		// The stored user id must be the one register returned for this exact name.
		assertEquals(id, prefs.getUserId());
		assertEquals("湖南大学", prefs.getUserSchool());
		assertNotNull(prefs.getLoginInfo());
	}

	@Test
	public void wrongPasswordIsRefused() {
		String name = "u" + System.nanoTime();
		register(name, "湖南大学");
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_user)).setText(name);
		((EditText) login.findViewById(R.id.login_pass)).setText("wrong");
		login.findViewById(R.id.login_sure).performClick();
		waitForToast("密码错误");
		assertTrue(!PrefUtil.getInstance(login).isLogin());
	}
}
