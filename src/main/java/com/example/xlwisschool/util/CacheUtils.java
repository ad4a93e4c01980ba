/*
 * Empties the app's cache directory depth-first, deleting each child's contents before the child
 * itself.
 */
package com.example.xlwisschool.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存清理
 */
public class CacheUtils {

	/** 删除应用缓存目录中的全部内容 */
	public static void clearCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		// listFiles gives null for a plain file or an unreadable directory, which ends the
		// recursion there.
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteContents(file);
			// A directory can be deleted only once it is empty, which is why its contents go
			// first.
			file.delete();
		}
	}
}
