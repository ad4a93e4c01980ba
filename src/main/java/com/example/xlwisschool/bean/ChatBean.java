/*
 * Serializable chat record; ChatDao fills friend, userid, mesay, yousay and fname, and leaves
 * status and content null.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

public class ChatBean implements Serializable{

	public String status;//0：接受；1：发送；2：展示
	public String content;//聊天内容
	public String fname;
	public String friend;
	public String mesay;
	public String userid;
	public String yousay;
}
