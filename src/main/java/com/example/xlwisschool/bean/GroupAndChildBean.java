/*
 * Serializable friend-list entry with grouping, unread count, request status and remark, and the
 * full profile in moreinfo.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

public class GroupAndChildBean implements Serializable {
	public String userid;
	public String noread;//未读数
	public String group_name;
	public String request_status;//0:我提交好友请求（等待接收）; 1:用户提交好友请求（等待同意）
	public String remark;
	public FriendBean moreinfo;//好友详细信息
}
