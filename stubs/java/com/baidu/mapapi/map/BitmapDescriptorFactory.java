// Stand-in for the Baidu map SDK (not served by any registry): makes BitmapDescriptors.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resId) {
		// Keeps only the id; the SDK loads the image.
		return new BitmapDescriptor(resId);
	}
}
