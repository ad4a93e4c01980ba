/*
 * Holds one friend-request record: group, friend identifiers and request direction.
 */
package com.example.xlwisschool.bean;

public class AddFriendBean {
	public String groupid;//分组ID
	public	String userid;//好友UID
	public	String friend;//好友ID
	public	String request_status;//0:我向对方发起好友请求，等待接收;1:对方向我发起好友请求，等待我接收
}
