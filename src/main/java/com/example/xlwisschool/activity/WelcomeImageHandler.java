/*
 * Applies the downloaded welcome bitmap as the image view's background when message 1 arrives;
 * other codes do nothing.
 */
package com.example.xlwisschool.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

/**
 * 界面图片加载后再次处理
 * 刷新界面
 */
class WelcomeImageHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeImageHandler(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
			case 1:
				//图片加载成功，设置为背景
				activity.welcomeImage.setBackgroundDrawable(new BitmapDrawable(activity.logoBitmap));
				break;
			
			default:
				
				break;
		}
	}
}
