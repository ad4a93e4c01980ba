/*
 * Blocking HTTP helpers that send a request to the configured server and parse the JSON reply into
 * a given class with Gson. postData sends an object as JSON, postForm sends a map as a URL-encoded
 * form, and getJson turns an object's String fields into query parameters; all three build the
 * address with url and go through request. Any exception or a status other than 200 yields null,
 * so callers cannot tell a network failure from a server error.
 */
package com.example.xlwisschool.common;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 访问服务器接口的阻塞调用，须在非UI线程执行。返回的JSON解析为结果类，任何失败都返回null。
 */
public class ApiClient {

	/** 以"/"开头的路径直接拼在服务器地址后，其余作为 index.php 的查询串 */
	private static String url(String path) {
		// e.g. "/api/login" gives serverUrl + "/api/login", while "m=user&a=login" gives serverUrl
		// + "/index.php?m=user&a=login".
		return path.startsWith("/") ? AppConfig.serverUrl + path : AppConfig.serverUrl + "/index.php?" + path;
	}

	private static String encode(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	/** POST JSON 请求体 */
	public static <T> T postData(String path, Object body, Class<T> cls) {
		try {
			return request(url(path), "application/json; charset=utf-8", new Gson().toJson(body), cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** POST 表单 */
	public static <T> T postForm(String path, HashMap<String, String> form, Class<T> cls) {
		try {
			StringBuilder sb = new StringBuilder();
			// Entries come in HashMap order, not insertion order; a null key or value makes encode
			// throw, and the call returns null.
			for (Map.Entry<String, String> e : form.entrySet()) {
				if (sb.length() > 0)
					sb.append('&');
				sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
			}
			return request(url(path), "application/x-www-form-urlencoded; charset=utf-8", sb.toString(), cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** GET，参数对象（含父类）中每个非空的String字段作为查询参数 */
	public static <T> T getJson(String path, Object params, Class<T> cls) {
		try {
			StringBuilder sb = new StringBuilder(url(path));
			// Walking up the superclass chain includes inherited fields, so subclasses of request
			// beans also send their parents' String fields; a null params throws here and the call
			// returns null.
			for (Class<?> c = params.getClass(); c != null; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.getType() != String.class)
						continue;
					f.setAccessible(true);
					String value = (String) f.get(params);
					if (value != null) {
						// A path that already produced "?" gets "&" before its first parameter,
						// e.g. "m=user" plus userid "5" ends in "?m=user&userid=5".
						sb.append(sb.indexOf("?") < 0 ? '?' : '&');
						sb.append(encode(f.getName())).append('=').append(encode(value));
					}
				}
			}
			return request(sb.toString(), null, null, cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** body为null时发GET请求 */
	private static <T> T request(String url, String contentType, String body, Class<T> cls) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Only the connect timeout is set; reading the reply uses the connection's default.
			conn.setConnectTimeout(5 * 1000);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// The body is read only for status 200.
			if (conn.getResponseCode() != 200)
				return null;
			InputStreamReader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
			// An empty reply body gives null from Gson.
			T result = new Gson().fromJson(reader, cls);
			reader.close();
			return result;
		} finally {
			// disconnect runs even when a write, read or parse throws.
			conn.disconnect();
		}
	}
}
