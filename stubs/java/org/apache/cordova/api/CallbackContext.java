// Stand-in for Apache Cordova 2.x (not served by any registry): hands a plugin's answer back to the page.
package org.apache.cordova.api;

import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

public class CallbackContext {
	private final String callbackId;
	private final CordovaWebView webView;

	public CallbackContext(String callbackId, CordovaWebView webView) {
		this.callbackId = callbackId;
		this.webView = webView;
	}

	/** Calls the page's success callback, on the web view's thread. */
	public void success(String message) {
		// Every call reaches the page, whereas Cordova's CallbackContext drops callbacks after the
		// first.
		final String js = "javascript:cordova.callbackFromNative('" + callbackId + "'," + JSONObject.quote(message) + ")";
		webView.post(() -> webView.loadUrl(js));
	}
}
