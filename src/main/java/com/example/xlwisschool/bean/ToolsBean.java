/*
 * Tool entry: display name, icon resource id and a url string.
 */
package com.example.xlwisschool.bean;

/**
 * 常用工具
 */
public class ToolsBean {
	public String name;
	public int icon;
	public String url;
}
