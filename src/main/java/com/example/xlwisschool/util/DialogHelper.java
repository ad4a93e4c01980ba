/*
 * Shows a view in a styled dialog that closes on a tap outside it or on the back key. The last
 * dialog shown is kept in a static field, so any caller can close it through dismiss.
 */
package com.example.xlwisschool.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.example.xlwisschool.R;

public class DialogHelper {
	/**
	 * Only the most recent show is kept; an earlier dialog that is still open can no longer be
	 * closed through dismiss.
	 */
	public static Dialog dialog;
	static DialogInterface.OnKeyListener keyListener = new DialogKeyListener();
	
	public static void dismiss() {
		if (dialog != null) {
			dialog.cancel();
		}
	}
	
	public static void show(Context context,View view){
		dialog = new Dialog(context, R.style.dialog);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, params);
		dialog.setCanceledOnTouchOutside(true);//点击Dialog外部可以Dialog消失
		dialog.setCancelable(true);//设置Dialog可以被取消
		dialog.setOnKeyListener(keyListener);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
