/*
 * Final step of image loading: posted to the main looper by ImageLoadTask, it puts the bitmap on
 * the view.
 */
package com.example.xlwisschool.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 在主线程把图片设置到ImageView上
 */
class ImageShowTask implements Runnable {
	private final ImageView view;
	private final Bitmap bitmap;

	ImageShowTask(ImageView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		view.setImageBitmap(bitmap);
	}
}
