/*
 * A CordovaWebView that adds two public flags for the screens to read and set; the class itself
 * never reads them. Both constructors pass straight through, so the view can be built in code or
 * inflated from a layout.
 */
package com.example.xlwisschool.ui;

import android.content.Context;
import android.util.AttributeSet;

import org.apache.cordova.CordovaWebView;

/**
 * Cordova web view of the screens, with the two flags they set on resume and reload.
 */
public class MyCordovaWebView extends CordovaWebView {
	public boolean paused;
	public boolean webViewClientFlag;

	public MyCordovaWebView(Context context) {
		super(context);
	}

	/**
	 * Used when a layout file inflates the view.
	 */
	public MyCordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
