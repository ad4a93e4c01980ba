/*
 * Runs the APK download off the UI thread and decides the outcome. A cancelled download only
 * closes the dialog. A finished one closes it, opens the installer and ends this app's process
 * once the installer starts. A null file (external storage not mounted) or any exception sends
 * message 1 to AppUpdater.handler.
 */
package com.example.xlwisschool.util;

import android.content.Context;

import com.example.xlwisschool.ui.DownloadDialog;

import java.io.File;

class ApkDownloadThread extends Thread{
	private final String url;
	private final DownloadDialog dialog;
	private final Context context;
	
	ApkDownloadThread(String url,DownloadDialog dialog,Context context){
		this.url = url;
		this.dialog = dialog;
		this.context = context;
	}
	
	@Override
	public void run() {
		try {
			File apkFile = ApkDownloader.downloadApk(url,dialog.progressBar);
			if (apkFile != null && !DownloadDialog.downloadEnabled) {
				dialog.dismiss();
			} else if(apkFile != null && DownloadDialog.downloadEnabled){
				dialog.dismiss();
				if (ApkDownloader.installApk(context, apkFile)) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}else {
				AppUpdater.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			AppUpdater.handler.sendEmptyMessage(1);
		}
	}
}
