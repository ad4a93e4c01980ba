/*
 * Receives location fixes from the Baidu location SDK and shows them on the activity's map. Every
 * fix updates the my-location layer with its accuracy radius, latitude and longitude. The first
 * fix while firstLocate is set also moves the map to that point at zoom level 16 and adds the
 * activity's marker icon there. Null fixes, and fixes that arrive before mapView exists, are
 * ignored.
 */
package com.example.xlwisschool.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MapLocationListener implements BDLocationListener {
	final MapActivity activity;

	public MapLocationListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || activity.mapView == null) {
			return;
		}
		MyLocationData locationData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).latitude(location.getLatitude())
				.longitude(location.getLongitude())
				.build();
		activity.baiduMap.setMyLocationData(locationData);
		// The flag is cleared first, so later fixes neither move the camera again nor stack extra
		// markers.
		if (activity.firstLocate) {
			activity.firstLocate = false;
			LatLng latLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(
					latLng, 16);
			activity.baiduMap.animateMapStatus(update);
			MarkerOptions markerOptions = new MarkerOptions().position(latLng)
					.icon(activity.marker).zIndex(17);
			activity.baiduMap.addOverlay(markerOptions);
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

}
