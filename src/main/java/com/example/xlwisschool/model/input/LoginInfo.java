/*
 * Serializable bag of public string fields that GroupService and UserService send as the body of
 * login, registration, profile, friend, group and sign requests. Unassigned fields stay null, so
 * one instance can serve calls that need different subsets.
 */
package com.example.xlwisschool.model.input;

import java.io.Serializable;

public class LoginInfo implements Serializable{
	public String userid;
	public String username;	
	public String password;
	
	public String sex;
	public String name;
	public String status;
	public String shool;
	public String department;
	public String grade;
	public String nick;
	public String page;
	public String pagesize;
	public String emotional_state;

	public String enrollment_time;
	public String constellation;
	public String birthday;
	public String education_back;
	public String address;
	public String head_image;
	public String group_name;
	public String friend;
	public String pass_status;
	
	public LoginInfo(){}
}
