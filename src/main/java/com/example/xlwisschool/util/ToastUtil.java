/*
 * Static front for toasts: init builds a ToastHandler once, and show posts text to it.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.os.Handler;

/**
 * 短提示。可在任意线程调用，提示在主线程显示。
 */
public class ToastUtil {
	private static Handler handler;

	/** 保存应用的Context */
	public static void init(Context context) {
		// The application context lets the handler live for the whole app without keeping an
		// activity alive.
		handler = new ToastHandler(context.getApplicationContext());
	}

	public static void show(String text) {
		// init must have been called first; until then handler is null.
		handler.obtainMessage(0, text).sendToTarget();
	}
}
