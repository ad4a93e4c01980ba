// Stand-in for Apache Cordova 2.x (not served by any registry): the activity that hosts Cordova pages and their plugins.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DroidGap extends Activity implements CordovaInterface {
	private static final ExecutorService threadPool = Executors.newCachedThreadPool();
	private CordovaPlugin activityResultCallback;

	/** Screens override this to set up their views; nothing calls it for them. */
	public void init() {
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		activityResultCallback = plugin;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
		activityResultCallback = command;
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (activityResultCallback != null) {
			activityResultCallback.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
