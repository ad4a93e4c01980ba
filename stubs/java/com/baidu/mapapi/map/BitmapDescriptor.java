// Stand-in for the Baidu map SDK (not served by any registry): an image drawn on a map, named by its resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
