// Stand-in for the Baidu map SDK (not served by any registry): the address found for a coordinate.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	String address;

	public String getAddress() {
		return address;
	}
}
