/*
 * Fixes the download folder as one absolute path, computed when the interface is first loaded.
 */
package com.example.xlwisschool.common;

import android.os.Environment;

/**
 * 下载文件的保存目录：外部存储下的 xlwisschool 文件夹
 */
public interface StorageConfig {
	String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xlwisschool";
}
