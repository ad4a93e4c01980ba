/*
 * Runs on ImageLoader's pool: fetches the bitmap with HttpUtil and, if one came back, posts an
 * ImageShowTask to the main looper, because views may only be changed there.
 */
package com.example.xlwisschool.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 后台下载图片，成功后交给主线程显示
 */
class ImageLoadTask implements Runnable {
	private final String url;
	private final ImageView view;

	ImageLoadTask(String url, ImageView view) {
		this.url = url;
		this.view = view;
	}

	@Override
	public void run() {
		Bitmap bitmap = HttpUtil.getBitmap(url);
		// On failure nothing is posted, so the view keeps whatever it showed before.
		if (bitmap != null) {
			new Handler(Looper.getMainLooper()).post(new ImageShowTask(view, bitmap));
		}
	}
}
