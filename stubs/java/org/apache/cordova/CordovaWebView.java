// Stand-in for Apache Cordova 2.x (not served by any registry): a WebView whose pages reach the plugins of res/xml/config.xml.
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CordovaWebView extends WebView {

	public CordovaWebView(Context context) {
		super(context);
		setup();
	}

	public CordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	private void setup() {
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new CordovaBridge(this), "cordovaNative");
	}
}
