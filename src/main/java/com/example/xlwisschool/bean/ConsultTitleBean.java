/*
 * News category with a display name and its _id string.
 */
package com.example.xlwisschool.bean;

/**
 * 资讯分类
 */
public class ConsultTitleBean {
	public String name;
	public String _id;
}
