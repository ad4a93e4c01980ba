/*
 * Streams an APK over HTTP into storageDir from StorageConfig, moving a ProgressBar as bytes
 * arrive, and opens the system installer on the saved file. The download loop checks
 * DownloadDialog.downloadEnabled, so clearing that flag elsewhere stops it after the current
 * chunk. Failures inside installApk are reported through AppUpdater.handler instead of being
 * thrown.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;

import com.example.xlwisschool.common.StorageConfig;
import com.example.xlwisschool.ui.DownloadDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用于去下载apk文件的帮助类
 * 把apk下载到保存目录中
 *
 */
public class ApkDownloader implements StorageConfig {

	/**
	 * 下载Apk文件
	 * @param url 下载url路径
	 * @param pb 显示下载进度的进度条
	 * @return 下载的APK文件，外部存储未挂载时返回null
	 * @throws IOException
	 */
	public static File downloadApk(String url,ProgressBar pb) throws IOException {
	    String sdState = Environment.getExternalStorageState();
	    if(!sdState.equals(Environment.MEDIA_MOUNTED)){
	    	return null;
	    }
	    URL apkUrl = new URL(url);
	    HttpURLConnection conn = (HttpURLConnection)apkUrl.openConnection();
	    conn.setConnectTimeout(5 * 1000);
	    // The bar's maximum is the byte length from the response header, so the running total set
	    // below is measured in the same unit.
	    pb.setMax(conn.getContentLength());
	    InputStream is = conn.getInputStream();
	    if (!isStorageDirExists()) {
	        // The result of createStorageDir is ignored; if the directory still does not exist,
	        // the FileOutputStream below throws and the IOException reaches the caller.
	        createStorageDir();
	    }
        String filePath = storageDir + "/" + "ZhiHuiSchool.apk";
        File file = new File(filePath);
        if (file.exists()) {
	    	file.delete(); //刪除已有的文件
	    }
	    FileOutputStream fos = new FileOutputStream(file);
	    BufferedInputStream bis = new BufferedInputStream(is);
	    byte[] buffer = new byte[1024];
	    int len;
	    int total = 0;
	    try {
		    // 下载被取消时停止读取
		    while ((len = bis.read(buffer)) != -1 && DownloadDialog.downloadEnabled) {
			    fos.write(buffer, 0, len);
			    total += len;
			    pb.setProgress(total);
		    }
	    } finally {
		    fos.close();
		    bis.close();
		    is.close();
	    }
	    return file;
	}

	/**
	 * 帮助安装apk文件
	 * @param context
	 * @param apkFile apk文件路径
	 * @return 安装界面是否已打开，打不开时已发出下载失败的提示
	 */
	public static boolean installApk(Context context,File apkFile){
	 	 try {
			 Intent intent = new Intent(Intent.ACTION_VIEW);
			 intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			 context.startActivity(intent);
			 return true;
			} 
	 	 catch (Exception e) {
			 e.printStackTrace();
			 AppUpdater.handler.sendEmptyMessage(1);
			 return false;
			}
	   }

	/**
	 * 判断apk目录是否存在
	 */
	private static boolean isStorageDirExists() {
		return new File(storageDir).exists();
	}
    /**
     * 创建apk保存目录
     */
    private static boolean createStorageDir() {
	    boolean mkDirState = false;
        File dir = new File(storageDir);
        try {
	        // mkdir creates only the last directory level and returns false if it already exists
	        // or its parent is missing.
	        if (dir.mkdir()){
	            mkDirState = true;
	        }
        } catch (Exception e){
            e.printStackTrace();
        }
        return mkDirState;
    }
}
