/*
 * Splits a comma-joined list of names; split drops trailing empty strings, so "a,b," gives two
 * items.
 */
package com.example.xlwisschool.util;

/**
 * 字符串工具
 */
public class StringUtil {

	/** 把以","连接的名称拆成数组；null返回null */
	public static String[] split(String text) {
		return text == null ? null : text.split(",");
	}
}
