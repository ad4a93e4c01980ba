// Stand-in for the Baidu map SDK (not served by any registry): keeps the application context for the other stand-ins.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {
	private static Context context;
	private static Geocoder geocoder;

	public static void initialize(Context c) {
		context = c.getApplicationContext();
		geocoder = new Geocoder(context);
	}

	public static Context getContext() {
		return context;
	}

	/** The one android.location.Geocoder that GeoCoder asks (so a host can set its answers). */
	public static Geocoder getGeocoder() {
		return geocoder;
	}
}
