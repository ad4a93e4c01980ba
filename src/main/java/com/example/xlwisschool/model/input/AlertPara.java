/*
 * Request fields for a password change: account name, current password and new password.
 */
package com.example.xlwisschool.model.input;

/**
 * 修改密码的请求参数
 */
public class AlertPara {
	public String username;
	public String old_pwd;
	public String new_pwd;
}
