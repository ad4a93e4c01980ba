/*
 * Cordova plugin that answers the shareContent action by opening a share dialog with the first two
 * arguments. The static ResetFlagThread.enabled flag gates it: while the flag is off the call does
 * nothing yet still returns true, and after sharing a ResetFlagThread(1000) is started. Any other
 * action returns false.
 */
package com.example.xlwisschool.plugin;

import com.example.xlwisschool.activity.SecondThreeSActivity;
import com.example.xlwisschool.util.ResetFlagThread;
import com.example.xlwisschool.util.ShareUtil;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class SharePlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		if (action.equals("shareContent")) {
			if (ResetFlagThread.enabled) {
				ResetFlagThread.disable();
				ShareUtil.showShare(SecondThreeSActivity.appContext, args.get(0).toString(), args.get(1).toString());
				Thread thread = new ResetFlagThread(1000);
				thread.start();
			}
		} else {
			return false;
		}
		return true;
	}
}
