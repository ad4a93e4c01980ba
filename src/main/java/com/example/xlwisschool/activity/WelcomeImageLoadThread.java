/*
 * Downloads the welcome image on its own thread into logoBitmap and sends message 1 to the
 * activity's handler only when it is non-null.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.util.HttpUtil;

/**
 * 加载界面要展示的图片
 */
class WelcomeImageLoadThread extends Thread {

	final WelcomeActivity activity;

	WelcomeImageLoadThread(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	@Override
	public void run() {
		activity.logoBitmap = HttpUtil.getBitmap(AppConfig.serverUrl+"/Uploadfile/app/welcome.jpg");
		// On a null bitmap no message is sent and the background stays unchanged.
		if(activity.logoBitmap != null) {
			//图片加载成功，交由handler更改界面
			activity.handler.sendEmptyMessage(1);
		}
	}
}
