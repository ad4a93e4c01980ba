/*
 * Shows a Baidu map with the device's own position drawn with a custom marker. onCreate sets
 * marker, mode and baiduMap before initViews, because initViews sets the map type and calls
 * startLocation. startLocation turns on the location layer and starts a LocationClient that asks
 * for GPS, bd09ll coordinates and a fix every 1000 ms, delivered to locationListener. The
 * lifecycle methods forward to mapView and start or stop the client: onResume starts it, and
 * onStop and onDestroy stop it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfigeration;
import com.baidu.mapapi.map.MyLocationConfigeration.LocationMode;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;

public class MapActivity extends Activity implements View.OnClickListener {

	private static final String TAG = MapActivity.class.getSimpleName();
	private RelativeLayout topLayout;

	MapView mapView;
	BaiduMap baiduMap;
	private LocationMode locationMode;
	private LocationClient locationClient;

	/**
	 * Created at field initialization with this activity, before startLocation registers it with
	 * the client.
	 */
	public MapLocationListener locationListener = new MapLocationListener(this);

	boolean firstLocate = true;

	private void startLocation(Context context) {
		baiduMap.setMyLocationEnabled(true);
		// 定位初始化
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();

	}

	public void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.gps_top_l);
		topLayout.setOnClickListener(this);

		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		startLocation(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gps_top_l:
			MyApplication.create(this).removeActivity(MapActivity.this);
			finish();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tools_baidu_gps);
		MyApplication.create(this).addActivity(this);
		mapView = (MapView) findViewById(R.id.gps_mapview);
		marker = BitmapDescriptorFactory.fromResource(R.drawable.local_msg);
		locationMode = LocationMode.NORMAL;
		baiduMap = mapView.getMap();

		// NORMAL mode, true to show direction, and the marker decoded just above, which must exist
		// before this call.
		baiduMap.setMyLocationConfigeration(new MyLocationConfigeration(
				locationMode, true, marker));

		initViews();

	}

	BitmapDescriptor marker = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationClient.stop();
		// Turns off the location layer before mapView is destroyed and set to null.
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Restarts the updates that onStop stopped when the activity comes back into view.
		locationClient.start();
	}

	@Override
	protected void onStop() {
		locationClient.stop();
		super.onStop();
	}

}
