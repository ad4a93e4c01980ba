/*
 * Request field for listing the colleges in one city.
 */
package com.example.xlwisschool.model.input;

/**
 * 获取城市高校的请求参数
 */
public class SchoolPara {
	public String city;
}
