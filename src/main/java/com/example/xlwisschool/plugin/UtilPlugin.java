/*
 * Cordova plugin that turns web-page actions into native work: dialing a number, returning the
 * last location and geocoded address as JSON, opening DetailActivity or UserHttpActivity, and
 * starting an APK download. callPhone, jumpActivity and downloadApk share the static
 * ResetFlagThread.enabled flag with SharePlugin; each clears it, does its work, then starts a
 * ResetFlagThread(1000), and does nothing while the flag is off. Only gpspoint writes to the
 * callback; the other actions report only through the returned boolean.
 */
package com.example.xlwisschool.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.example.xlwisschool.activity.DetailActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.UserHttpActivity;
import com.example.xlwisschool.bean.GpsPoint;
import com.example.xlwisschool.util.DownloadUtil;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.LocationGeocoder;
import com.example.xlwisschool.util.ResetFlagThread;
import com.example.xlwisschool.util.ToastUtil;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class UtilPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		if (action.equals("callphone")) {
			this.callPhone(args.get(0).toString());
		} else {
			if (action.equals("gpspoint"))
				callbackContext.success(UtilPlugin.getGPSPoint());
			if (action.equals("jumpservice"))
				jumpService();
			if (action.equals("jumpdetail"))
				jumpActivity(args.get(0).toString(), args.get(1).toString());
			if (action.equals("downloadapk"))
				downloadApk(args.get(0).toString());
			// Each action name matches at most one branch above, so for example "gpspoint" runs
			// one branch and returns true, while an unknown name like "foo" runs none and returns
			// false; callphone returns true below.
			return action.equals("gpspoint") || action.equals("jumpservice")
					|| action.equals("jumpdetail") || action.equals("downloadapk");
		}
		return true;
	}

	// 下载apk安装包
	public void downloadApk(String url) {
		if (ResetFlagThread.enabled) {
			ResetFlagThread.disable();
			DownloadUtil util = new DownloadUtil();
			util.download(cordova.getActivity(), url);
			Thread thread = new ResetFlagThread(1000);
			thread.start();
		}
	}

	/**
	 * Latitude goes into pointX and longitude into pointY; with no MainActivity.location yet those
	 * keep whatever GpsPoint sets by default, and only the last geocoded address is filled in.
	 */
	public static String getGPSPoint() {
		GpsPoint point = new GpsPoint();
		if (MainActivity.location != null) {
			point.pointX = MainActivity.location.getLatitude();
			point.pointY = MainActivity.location.getLongitude();
		}
		point.detailAddress = LocationGeocoder.lastAddress;
		Log.e("-f------------------ee", JsonUtil.toJson(point));
		return JsonUtil.toJson(point);
	}

	public void callPhone(final String phone) {
		if (ResetFlagThread.enabled) {
			ResetFlagThread.disable();
			// An empty number shows a toast instead of dialing; the flag is still cleared and the
			// reset thread still started either way.
			if (phone.length() != 0) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + phone));
				((Activity) cordova).startActivity(intent);
			} else {
				ToastUtil.show("电话号码不存在");
			}
			Thread thread = new ResetFlagThread(1000);
			thread.start();
		}
	}

	public void jumpActivity(String url, String _id) {
		if (ResetFlagThread.enabled) {
			ResetFlagThread.disable();

			Intent intent = new Intent(cordova.getActivity(), DetailActivity.class);
			intent.putExtra("geturl", url);
			intent.putExtra("_id", _id);
			cordova.getActivity().startActivity(intent);
			Thread thread = new ResetFlagThread(1000);
			thread.start();
		}
	}

	public void jumpService() {
   Intent intent = new Intent(this.cordova.getActivity(),UserHttpActivity.class);
   ((Activity)cordova).startActivity(intent);
	}
}
