/*
 * Handler owned by a BannerAdapter. On message what 0 it tells that adapter to refresh its views;
 * any exception thrown while handling is caught and dropped.
 */
package com.example.xlwisschool.adapter;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
	final BannerAdapter adapter;

	AdapterRefreshHandler(BannerAdapter adapter) {
		this.adapter = adapter;
	}

	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				adapter.self.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
		}
	}
}
