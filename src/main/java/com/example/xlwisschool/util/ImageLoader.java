/*
 * Queues each display request on a shared three-thread pool; each request then runs ImageLoadTask
 * in the background and ImageShowTask on the main thread.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：后台线程下载解码，主线程设置到ImageView上
 */
public class ImageLoader {
	/**
	 * Static, so all ImageLoader instances share it: at most three downloads run at once and the
	 * rest wait in the queue.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);

	public ImageLoader(Context context) {
	}

	/** url为空时不改变view */
	public void display(String url, ImageView view) {
		// Null or empty URLs are dropped before any thread is used.
		if (url == null || url.equals("")) {
			return;
		}
		pool.execute(new ImageLoadTask(url, view));
	}
}
