/*
 * Compresses a Bitmap to JPEG in memory at the given quality and returns the bytes as Base64 text.
 */
package com.example.xlwisschool.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap图片BASE64转换类
 */
@SuppressLint("NewApi")
public class BitmapEncoder {
	
	/**
	 * 把图片Bitmap压缩为JPEG并转换为Base64编码字符串
	 * @param quality 压缩质量0-100
	 * @param bitmap 图片Bitmap
	 * @return Base64编码字符串
	 */
	public static String bitmapToBase64(int quality,Bitmap bitmap){

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		try
		{
			baos.flush();
			baos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Closing a ByteArrayOutputStream has no effect, so its bytes can still be read here.
		byte[] bytes = baos.toByteArray();
		// Base64.DEFAULT breaks the output into lines, so the text contains newlines.
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}
}
