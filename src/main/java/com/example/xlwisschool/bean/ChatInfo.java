/*
 * Serializable message holder for chat display, with two avatar images, a send status, a path and
 * the text.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

public class ChatInfo implements Serializable
{

	public String head_img;// 头像图片
	public String selfImag;// 自己的头像图片
	public String status; // 发送状态
	public String path;
	public  String content ;     //消息内容

}
