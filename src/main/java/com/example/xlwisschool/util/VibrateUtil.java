/*
 * One vibration of the given length through the system vibrator; the app needs the VIBRATE
 * permission.
 */
package com.example.xlwisschool.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibrateUtil {

	/** 震动milliseconds毫秒 */
	public static void vibrate(Activity activity, long milliseconds) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}
}
