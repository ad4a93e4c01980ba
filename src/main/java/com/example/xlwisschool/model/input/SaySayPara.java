/*
 * Holds user id, photo, content and school; UserService.SendSaySay posts it.
 */
package com.example.xlwisschool.model.input;

public class SaySayPara {
	public String userid;
	public String photo;
	public String content;
	public String school;
	public SaySayPara(){}
}
