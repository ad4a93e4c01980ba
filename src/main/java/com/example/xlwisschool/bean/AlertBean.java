/*
 * Request body for changing a friend's remark and group.
 */
package com.example.xlwisschool.bean;

/**
 * 修改好友备注和分组的请求实体
 */
public class AlertBean {
	public String userid;
	public String friend;
	public String remark;
	public String groupid;
	public String group_name;
}
