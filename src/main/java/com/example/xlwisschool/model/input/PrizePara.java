/*
 * Request fields for one page of a user's points records.
 */
package com.example.xlwisschool.model.input;

/**
 * 积分记录的请求参数
 */
public class PrizePara {
	public String userid;
	public String page;
	public String pagesize;
}
