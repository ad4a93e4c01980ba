// Stand-in for Apache Cordova 2.x (not served by any registry): the activity that hosts Cordova pages and their plugins.
package org.apache.cordova;

import android.app.Activity;

import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

public class DroidGap extends Activity implements CordovaInterface {

	/** Screens override this to set up their views; nothing calls it for them. */
	public void init() {
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * The plugin is dropped, so no plugin ever receives activity results, whereas Cordova's
	 * DroidGap keeps it and passes onActivityResult to it.
	 */
	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	}

	/**
	 * Always gives null and acts on no message, whereas Cordova's DroidGap reacts to messages such
	 * as exit by finishing the activity.
	 */
	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}
}
