/*
 * Starts the APK download when the user confirms. It sets DownloadDialog.downloadEnabled to true
 * so the download loop runs, shows the updater's download dialog, and falls back to a fixed URL
 * when the server gave none.
 */
package com.example.xlwisschool.util;

import android.view.View;

import com.example.xlwisschool.ui.DownloadDialog;

class UpdateSureClickListener implements View.OnClickListener {
	final AppUpdater updater;
	private final String apkUrl;

	UpdateSureClickListener(AppUpdater updater,String apkUrl) {
		this.updater = updater;
		this.apkUrl = apkUrl;
	}

	@Override
	public void onClick(View view) {
		DownloadDialog.downloadEnabled = true;
		updater.dialog.show();
		if (apkUrl != null && !apkUrl.equals("")) {
			AppUpdater.startDownload(updater.context, apkUrl, updater.dialog);
		} else {
			AppUpdater.startDownload(updater.context,"https://downloads.example/ZhiHuiSchool.apk", updater.dialog);
		}
	}
}
