/*
 * Starts an APK download from any thread by moving onto the UI thread, where run shows a
 * DownloadDialog and hands it to AppUpdater.startDownload.
 */
package com.example.xlwisschool.util;

import android.app.Activity;

import com.example.xlwisschool.ui.DownloadDialog;

/**
 * 页面请求的APK下载：在主线程显示下载进度框，并启动与版本更新相同的下载线程
 */
public class DownloadUtil implements Runnable {
	private Activity activity;
	private String url;

	/** 可在非UI线程调用 */
	public void download(Activity activity, String url) {
		// run reads these fields later on the UI thread, so the same instance should not be reused
		// before that happens.
		this.activity = activity;
		this.url = url;
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		DownloadDialog dialog = new DownloadDialog(activity);
		DownloadDialog.downloadEnabled = true;
		dialog.show();
		AppUpdater.startDownload(activity, url, dialog);
	}
}
