/*
 * Holds the app-wide settings as mutable static fields that other code reads directly: the server
 * base URL, the local table names, and the option arrays for the selection boxes. serverUrl reads
 * its system property only once, when the class loads, so AppTestBase assigns the field directly
 * instead.
 */
package com.example.xlwisschool.common;

/**
 * 应用配置：服务器地址、本地数据库表名和各选择框的选项
 */
public class AppConfig {
	/**
	 * 服务器地址，末尾不带"/"。由系统属性 xlwisschool.server 指定，默认是本机的服务器。
	 */
	public static String serverUrl = System.getProperty("xlwisschool.server", "http://127.0.0.1:18080");

	/** 聊天记录表，也是建表时执行的assets脚本的文件名 */
	public static String chatDb = "chatinfo";
	/** 可选的资讯分类表 */
	public static String consultDb = "consulttitle";
	/** 已选的资讯分类表 */
	public static String conselectDb = "consultselect";
	/** 从已选分类中移回时删除的表，与 conselectDb 为同一张表 */
	public static String iconAddDb = conselectDb;

	public static String[] genders = { "男", "女" };
	public static String[] jobTypes = { "全职", "兼职", "实习" };
	public static String[] salaryRanges = { "面议", "1000以下", "1000-2000", "2000-3000", "3000-5000", "5000以上" };
	/**
	 * Same entries as jobTypes, with "全部" added at index 0, so filter index i above 0 matches
	 * jobTypes[i - 1].
	 */
	public static String[] jobTypeFilters = { "全部", "全职", "兼职", "实习" };
	public static String[] industries = { "计算机/互联网", "教育/培训", "销售/客服", "餐饮/服务", "行政/文员", "其他" };
}
