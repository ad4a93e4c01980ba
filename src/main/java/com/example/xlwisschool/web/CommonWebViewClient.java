/*
 * Loads every link into the same WebView and returns true, so the system does not also open it
 * elsewhere.
 */
package com.example.xlwisschool.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens every link inside the same WebView instead of an outside browser.
 */
public class CommonWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
