/*
 * Turns a latitude and longitude into an address through an asynchronous GeoCoder. It then takes
 * the city name out of the address and sends it to the given Handler with what set to 10. The
 * GeoCoder is static, so each new instance replaces it and its listener, and results go to the
 * latest instance. The full address is kept in lastAddress.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 反地理编码：把坐标转换为地址，并把城市名发送给Handler
 */
public class LocationGeocoder implements OnGetGeoCoderResultListener
{
	static GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	MapView mapView = null;
	public static String lastAddress;
	private Context context;
	private Handler handler;
	
	public LocationGeocoder(Context context,Handler handler){
		this.context = context;
		this.handler = handler;
		initGeoCoder();
	}
	
	/**
	 * 初始化反地址编码类 地理码解析
	 */
	protected void initGeoCoder() {
		// 地理码解析
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}
	
	/**逆地址编码->用坐标换地址
	 * 根据坐标获取地址信息
	 * @param mlatitude
	 *            传入纬度
	 * @param mlongitude
	 *            传入经度
	 */
	public void reverseGeocode(Double mlatitude, Double mlongitude) {
		LatLng lanLong = new LatLng(mlatitude, mlongitude);
		geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(lanLong));
	}

	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		
	}

	/**
	 * 反地址编码（用坐标换地址）
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// 经纬度反编译成地址
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		lastAddress = result.getAddress();
		// 没有"市"的地址（如"湖北省神农架林区"）得到空的城市名
		int cityEnd = lastAddress.indexOf("市") + 1;
		String city = lastAddress.substring(
				Math.min(lastAddress.indexOf("省") + 1, cityEnd),
				cityEnd);
		Message msg = Message.obtain();
		msg.obj = city;
		msg.what = 10;
		handler.sendMessage(msg);
	}
}
