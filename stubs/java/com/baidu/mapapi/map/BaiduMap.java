// Stand-in for the Baidu map SDK (not served by any registry): the state of a MapView (type, my location, overlays).
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private final MapView view;
	private int mapType;
	private boolean myLocationEnabled;
	private MyLocationConfigeration locationConfig;
	private MyLocationData locationData;
	private MapStatusUpdate status;
	private final ArrayList<OverlayOptions> overlays = new ArrayList<OverlayOptions>();

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfigeration config) {
		locationConfig = config;
	}

	/** Keeps the location and shows it as the view's text. */
	public void setMyLocationData(MyLocationData data) {
		locationData = data;
		// Writes the location as text instead of drawing it on a map as the SDK does; 28.19,
		// 112.94 gives "我的位置: 28.19, 112.94".
		view.setText("我的位置: " + data.latitude + ", " + data.longitude);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		status = update;
	}

	public void addOverlay(OverlayOptions options) {
		// Only kept in a list; nothing is drawn, unlike the SDK.
		overlays.add(options);
	}
}
