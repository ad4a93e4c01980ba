/*
 * Ties the GifView's visibility to the page load progress that the WebView reports.
 */
package com.example.xlwisschool.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ant.liao.GifView;

/**
 * Shows the loading GIF while the page loads and hides it once the page is complete.
 */
public class LoadingWebChromeClient extends WebChromeClient {
	private final GifView loadingView;

	public LoadingWebChromeClient(GifView loadingView) {
		this.loadingView = loadingView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Example: progress 40 shows the GIF and 100 hides it; a new load shows it again as soon
		// as progress drops below 100.
		loadingView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
	}
}
