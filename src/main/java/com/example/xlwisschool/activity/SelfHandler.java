/*
 * Shows the avatar held in the static SelfActivity.currentBitmap in the head view when message 1
 * arrives; any other code is ignored.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 头像更换后刷新界面
 */
class SelfHandler extends Handler {

	final SelfActivity activity;

	SelfHandler(SelfActivity selfActivity) {
		activity = selfActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Code 1: the new avatar is in SelfActivity.currentBitmap.
		case 1:
			activity.headView.setImageBitmap(SelfActivity.currentBitmap);
			break;
		}
	}
}
