/*
 * Two static helpers: one serialises an object with Gson, the other reads a whole file into Base64
 * text.
 */
package com.example.xlwisschool.util;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * JSON与Base64转换工具
 */
public class JsonUtil {

	/** 对象转JSON字符串 */
	public static String toJson(Object obj) {
		// A new Gson per call, so no state is kept between calls.
		return new Gson().toJson(obj);
	}

	/** 读取文件并转为Base64字符串，读取失败返回null */
	public static String fileToBase64(String path) {
		try {
			FileInputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4 KB chunks into memory, so the whole file is held in memory before
			// encoding.
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// DEFAULT wraps the output with line breaks every 76 characters.
			return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable file gives null instead of an exception.
			return null;
		}
	}
}
