/*
 * Server reply describing the latest version; every VersionInfo field, including version number
 * and file size, arrives as a string.
 */
package com.example.xlwisschool.model.out;

public class UpdataResult extends InvokeResult{
	public VersionInfo data;
	public UpdataResult(){}

	/** 最新版本：内部版本号、版本名、大小、更新内容和下载地址 */
	public static class VersionInfo {
		public String innerversion;
		public String version;
		public String filesize;
		public String update;
		public String download;
	}
}
