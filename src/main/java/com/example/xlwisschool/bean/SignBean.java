/*
 * Sign-in record: points text and time text, both kept as strings.
 */
package com.example.xlwisschool.bean;

/**
 * 签到记录
 */
public class SignBean {
	public String sign_point;
	public String sign_time;
}
