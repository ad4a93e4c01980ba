/*
 * Friend group: its display name and its id, both strings.
 */
package com.example.xlwisschool.bean;

/**
 * 好友分组
 */
public class GroupBean {
	public String group_name;
	public String groupid;
}
