/*
 * Creates a new location client on each call, registers a LocationMessageListener on it and starts
 * it; the listener stops the client after the first result.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 一次性定位：首次定位结果以 what=20 发给handler
 */
public class LocationUtil {

	/**
	 * Each call builds its own client, so two calls give two separate what 20 messages.
	 */
	public static void startLocation(Context context, Handler handler) {
		LocationClient client = new LocationClient(context);
		client.registerLocationListener(new LocationMessageListener(client, handler));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Asks for coordinates of type bd09ll, with GPS allowed.
		option.setCoorType("bd09ll");
		client.setLocOption(option);
		client.start();
	}
}
