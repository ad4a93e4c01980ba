/*
 * Drives the app update. checkUpdate runs an UpdateCheckTask, which calls showUpdateDialog when a
 * newer version exists. The dialog's confirm button goes to UpdateSureClickListener, which starts
 * an ApkDownloadThread through startDownload. The static handler is shared with ApkDownloadThread
 * and ApkDownloader for failure messages.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.DownloadDialog;

/**
 * 应用程序类的帮助类
 * @summary 检测应用更新，下载APK，安装等功能..
 */
public class AppUpdater {
	DownloadDialog dialog;
	Context context;
	static Handler handler = new DownloadFailedHandler();

	public AppUpdater(Context context){
		this.context = context;
		// One DownloadDialog per updater, reused for every download it starts.
		this.dialog = new DownloadDialog(context);
	}
	/**
	 * 启动下载apk线程，后台执行下载
	 * @param url apk下载地址
	 */
	public static void startDownload(Context context,String url,DownloadDialog dialog){
		try {
			new ApkDownloadThread(url, dialog,context).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测是否有更新
	 * @param quietFlag 为"1"时，已是最新版本不提示
	 */
	public void checkUpdate(String quietFlag) {
		UpdateRequest request = new UpdateRequest(this);
		// The empty-string argument is ignored; the request object carries what the check needs.
		new UpdateCheckTask(this,request, quietFlag).execute("");
	}
	
	/**
	 * 显示更新对话框
	 * @param ver 版本
	 * @param size 大小
	 * @param update 更新内容
	 * @param download 下载apk链接
	 */
	void showUpdateDialog(String ver,String size,String update,String download){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_update, null);
		// DialogHelper keeps this dialog in its static field, so a later DialogHelper.dismiss
		// closes it.
		DialogHelper.show(context, view);
		((TextView)view.findViewById(R.id.update_version)).setText(ver);
		((TextView)view.findViewById(R.id.update_size)).setText(size);
		((TextView)view.findViewById(R.id.update_content)).setText(update);
		view.findViewById(R.id.update_sure).setOnClickListener(new UpdateSureClickListener(this,download));
	}
}
