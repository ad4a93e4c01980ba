// Stand-in for the Baidu map SDK (not served by any registry): keeps the Geocoder that the geocoder stand-in asks.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {
	private static Geocoder geocoder;

	public static void initialize(Context c) {
		// Only makes a Geocoder; the SDK's initialize sets up its map engine.
		geocoder = new Geocoder(c.getApplicationContext());
	}

	/** The one android.location.Geocoder that GeoCoder asks (so a host can set its answers). */
	public static Geocoder getGeocoder() {
		return geocoder;
	}
}
