/*
 * Shows a storage-failure toast on the main thread when sent what 1, and ignores every other
 * message.
 */
package com.example.xlwisschool.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * APK下载失败（what=1）时提示
 */
class DownloadFailedHandler extends Handler {

	DownloadFailedHandler() {
		// Bound to the main looper, so messages sent from any thread are handled on the main
		// thread.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			ToastUtil.show("下载失败，请检查存储卡");
		}
	}
}
