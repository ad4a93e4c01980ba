// Stand-in for the Baidu map SDK (not served by any registry): reverse geocoding through android.location.Geocoder.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Looks the address up on a worker thread and answers the listener on the main looper. */
	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		new Thread(() -> {
			final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
			result.address = find(option.location.latitude, option.location.longitude);
			if (result.address == null) {
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			}
			new Handler(Looper.getMainLooper()).post(() -> {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			});
		}).start();
		return true;
	}

	private static String find(double latitude, double longitude) {
		try {
			// Unlike the Baidu SDK, which asks its own online service, this stub asks the platform
			// Geocoder from SDKInitializer and joins admin area, locality, sub-locality and
			// thoroughfare with no separator.
			List<Address> list = SDKInitializer.getGeocoder().getFromLocation(latitude, longitude, 1);
			if (list == null || list.isEmpty()) {
				return null;
			}
			Address a = list.get(0);
			StringBuilder sb = new StringBuilder();
			for (String part : new String[] { a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare() }) {
				if (part != null) {
					sb.append(part);
				}
			}
			return sb.length() == 0 ? null : sb.toString();
		} catch (IOException e) {
			return null;
		}
	}
}
