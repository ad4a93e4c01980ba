// Stand-in for Apache Cordova 2.x (not served by any registry): what a plugin may ask of its host activity.
package org.apache.cordova.api;

import android.app.Activity;

public interface CordovaInterface {

	Activity getActivity();

	void setActivityResultCallback(CordovaPlugin plugin);

	Object onMessage(String id, Object data);
}
