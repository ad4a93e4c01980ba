// Stand-in for the Baidu map SDK (not served by any registry): how a map shows my location.
package com.baidu.mapapi.map;

public class MyLocationConfigeration {

	public enum LocationMode {
		/**
		 * Only NORMAL here; the SDK also offers FOLLOWING and COMPASS.
		 */
		NORMAL
	}

	final LocationMode mode;
	final boolean direction;
	final BitmapDescriptor marker;

	public MyLocationConfigeration(LocationMode mode, boolean direction, BitmapDescriptor marker) {
		this.mode = mode;
		this.direction = direction;
		this.marker = marker;
	}
}
