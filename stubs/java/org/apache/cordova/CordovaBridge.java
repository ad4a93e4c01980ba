// Stand-in for Apache Cordova 2.x (not served by any registry): runs cordova.exec calls of a page on the plugins named in res/xml/config.xml.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.webkit.JavascriptInterface;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class CordovaBridge {
	private final CordovaWebView webView;
	private HashMap<String, String> services;
	private final HashMap<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();

	public CordovaBridge(CordovaWebView webView) {
		this.webView = webView;
	}

	/** Runs the action on the service's plugin (created on first use) on the calling thread. */
	@JavascriptInterface
	public void exec(String service, String action, String callbackId, String argsJson) {
		try {
			CordovaPlugin plugin = plugin(service);
			// An unknown service is silently ignored, whereas Cordova's PluginManager answers the
			// page with a CLASS_NOT_FOUND_EXCEPTION result.
			if (plugin != null) {
				// A false return is ignored here, whereas Cordova answers the page with
				// INVALID_ACTION.
				plugin.execute(action, new JSONArray(argsJson), new CallbackContext(callbackId, webView));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private synchronized CordovaPlugin plugin(String service) throws Exception {
		if (services == null) {
			services = readConfig();
		}
		CordovaPlugin plugin = plugins.get(service);
		String className = services.get(service);
		if (plugin == null && className != null) {
			plugin = (CordovaPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
			plugin.cordova = (CordovaInterface) webView.getContext();
			plugin.webView = webView;
			plugins.put(service, plugin);
		}
		return plugin;
	}

	private HashMap<String, String> readConfig() throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		Context context = webView.getContext();
		int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
		XmlResourceParser parser = context.getResources().getXml(id);
		try {
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
					map.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
				}
			}
		} finally {
			parser.close();
		}
		return map;
	}
}
