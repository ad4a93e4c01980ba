/*
 * Passes the location client's callback on to a Handler: on the first fix it stops the client and
 * posts what 20 carrying the BDLocation.
 */
package com.example.xlwisschool.util;

import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 把首次定位结果发给handler（what=20，obj为BDLocation），然后停止定位
 */
class LocationMessageListener implements BDLocationListener {
	private final LocationClient client;
	private final Handler handler;

	LocationMessageListener(LocationClient client, Handler handler) {
		this.client = client;
		this.handler = handler;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Stopping here is what makes each LocationUtil request one-shot; LocationUtil never stops
		// the client itself.
		client.stop();
		// obtainMessage makes the handler the target, so the location is handled on the handler's
		// own thread.
		handler.obtainMessage(20, location).sendToTarget();
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
