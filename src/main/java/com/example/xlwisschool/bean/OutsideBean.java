/*
 * Nearby category with a display name and an id string.
 */
package com.example.xlwisschool.bean;

/**
 * 周边分类
 */
public class OutsideBean {
	public String name;
	public String id;
}
