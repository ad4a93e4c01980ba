/*
 * Shares a title and a link through the system chooser with a plain-text ACTION_SEND intent, which
 * needs no setup.
 */
package com.example.xlwisschool.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 分享：使用系统的分享选择框
 */
public class ShareUtil {

	/** 系统分享无需初始化 */
	public static void initSdk(Context context) {
	}

	public static void showShare(Context context, String title, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// Title and URL joined by one space: "A" and "B" give "A B".
		intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
		Intent chooser = Intent.createChooser(intent, "分享到");
		if (!(context instanceof Activity)) {
			// Android requires NEW_TASK when an activity is started from a context that is not an
			// Activity.
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
