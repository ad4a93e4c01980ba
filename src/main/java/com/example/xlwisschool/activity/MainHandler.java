/*
 * Applies main-screen updates posted as messages. Message 20 stores the location in a static field
 * and starts a reverse geocode that reports back to activity.handler; message 10 stores the city
 * name statically, shows it, and asks UtilPlugin for a GPS point.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.example.xlwisschool.util.LocationGeocoder;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.plugin.UtilPlugin;

/**
 * Runs on the looper of the thread that created it. what 1 selects a banner, 10 carries a city
 * name, 20 a location.
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The banner index travels in the message bundle under "pos", not in arg1.
			activity.imageGallery.setSelection(msg.getData().getInt("pos"));
			break;
		case 10:
			// obj must be a String here and a BDLocation for case 20, or the cast throws.
			MainActivity.cityName = (String) msg.obj;
			ToastUtil.show("定位到当前城市:" + MainActivity.cityName);
			activity.cityText.setText((String) msg.obj);
			UtilPlugin.getGPSPoint();
			break;
		case 20:
			MainActivity.location = (BDLocation) msg.obj;
			// A new geocoder is built for each location message and reports to activity.handler.
			activity.helper = new LocationGeocoder(activity, activity.handler);
			activity.helper.reverseGeocode(MainActivity.location.getLatitude(), MainActivity.location.getLongitude());
			break;
		}
	}
}
