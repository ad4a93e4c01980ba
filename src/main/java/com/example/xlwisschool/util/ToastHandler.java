/*
 * A main-looper Handler that shows each message's obj as a short toast; ToastUtil uses it so any
 * thread can show text.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * 在主线程显示消息中的文字
 */
class ToastHandler extends Handler {
	private final Context context;

	ToastHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj must be a String, or the cast fails.
		Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
	}
}
