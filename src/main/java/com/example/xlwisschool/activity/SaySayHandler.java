/*
 * Sets UserSayActivity's icon view from its photoBitmap when message 1 arrives on the handler's
 * thread; other message codes are ignored.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 选择照片后刷新界面
 */
class SaySayHandler extends Handler {

	final UserSayActivity activity;

	SaySayHandler(UserSayActivity userSayActivity) {
		activity = userSayActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Code 1: the picked photo is in photoBitmap.
		case 1:
			activity.iconView.setImageBitmap(activity.photoBitmap);
			break;
		}
	}
}
