/*
 * Keeps at most one progress dialog in a static field; show closes the previous one before opening
 * a new one.
 */
package com.example.xlwisschool.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框，同一时间只显示一个
 */
public class LoadingDialog {
	private static Dialog dialog;

	public static void show(Context context, String message) {
		dismiss();
		// The dialog, and through it the passed context, is held until dismiss clears the field.
		dialog = ProgressDialog.show(context, null, message);
	}

	/** 没有显示时什么也不做；可在工作线程调用（Dialog.dismiss会转到其主线程） */
	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
