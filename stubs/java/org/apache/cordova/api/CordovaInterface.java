// Stand-in for Apache Cordova 2.x (not served by any registry): what a plugin may ask of its host activity.
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {

	Activity getActivity();

	void setActivityResultCallback(CordovaPlugin plugin);

	Object onMessage(String id, Object data);

	ExecutorService getThreadPool();

	void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);
}
