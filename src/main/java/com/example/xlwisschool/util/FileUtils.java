/*
 * Writes decoded Base64 text to a file and deletes listed files. It also exposes the external
 * storage root path, which is read once at class load.
 */
package com.example.xlwisschool.util;

import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtils {

	public static String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * 将BASE64字符串保存为文件
	 * @param fileString 文件BASE64字符串
	 * @param filePath 保存文件路径
	 * @throws IOException
	 */
	public static void saveBase64ToFile(String fileString,String filePath)
			throws IOException {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
		// Decoding runs after the delete, so invalid Base64 throws after the old file is already
		// gone and before any new one is written.
		byte[] bytes = Base64.decode(fileString, Base64.DEFAULT);
		FileOutputStream fos = new FileOutputStream(filePath);
		try {
			fos.write(bytes);
		} finally {
			fos.close();
		}
	}
	
	/**
	 * 刪除文件
	 * 
	 * @param fileList
	 *            需要刪除的文件列表
	 */
	public static void deleteFiles(ArrayList<String> fileList) {
		for (String filePath : fileList) {
			File file = new File(filePath);
			// Missing paths and directories are skipped, and a failed delete is not reported.
			if (file.exists() && file.isFile()) {
				file.delete();
			}
		}
	}
}
