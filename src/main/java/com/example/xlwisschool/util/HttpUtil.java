/*
 * Downloads and decodes one image over HTTP on the calling thread; Android rejects network access
 * on the main thread, so callers run it in the background.
 */
package com.example.xlwisschool.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片下载
 */
public class HttpUtil {

	/** 阻塞下载并解码图片，失败返回null */
	public static Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// 5 s connect timeout; the read timeout is left at its default.
			conn.setConnectTimeout(5 * 1000);
			// Any status other than 200, redirects included, returns null without reading the
			// body.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			// decodeStream returns null for data that is not an image, which reaches the caller
			// like any other failure.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
