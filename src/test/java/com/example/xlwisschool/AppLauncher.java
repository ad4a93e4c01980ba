/*
 * A main entry that runs the app under Robolectric against a local StubServer and prints a trace
 * of its screens. main starts the server, sets the system property that AppConfig.serverUrl reads
 * when loaded, runs start through JUnitCore and exits with 0 or 1. start launches the manifest's
 * launcher activity, prints its visible texts, then waits for it to start another activity and
 * follows that intent. The walk ends when a screen starts nothing within 10 s.
 */
package com.example.xlwisschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start (not a test): runs the stand-in server on 127.0.0.1, asks Robolectric to start the
 * manifest's launcher activity, and prints each screen it reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	public static void main(String[] args) {
		// Port from the xlwisschool.port property, else 18080, the same port as AppConfig's
		// default.
		StubServer server = StubServer.start(Integer.getInteger("xlwisschool.port", 18080));
		// Uses the port the server reports; set before the test run so AppConfig sees it when
		// first loaded.
		System.setProperty("xlwisschool.server", "http://127.0.0.1:" + server.port());
		boolean ok = new JUnitCore().run(AppLauncher.class).wasSuccessful();
		server.stop();
		// Exit code 1 when the run failed, so a calling script can tell.
		System.exit(ok ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while (intent != null) {
			// Only the component's class name is looked up; the whole intent, extras included,
			// goes to buildActivity.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup drives the activity through create, start and resume, so its views exist
			// before printing.
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			System.out.println("== " + cls.getSimpleName());
			print(activity.getWindow().getDecorView());
			intent = null;
			// each screen gets 10 s for the next one, counted from when it is shown
			long end = System.currentTimeMillis() + 10000;
			while (intent == null && System.currentTimeMillis() < end) {
				// idle runs queued main-thread work, such as results posted from background
				// threads, before checking for a started activity.
				shadowOf(Looper.getMainLooper()).idle();
				// Only the first started activity is followed.
				intent = shadowOf(activity).getNextStartedActivity();
				Thread.sleep(100);
			}
		}
	}

	static void print(View view) {
		// An invisible view hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their labels and contents are printed.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
