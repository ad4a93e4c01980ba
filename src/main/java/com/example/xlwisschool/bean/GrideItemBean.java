/*
 * Home menu cell: display name and drawable resource id of its icon.
 */
package com.example.xlwisschool.bean;

/**
 * 菜单项：名称和图标
 */
public class GrideItemBean {
	public String name;
	public int icon;
}
