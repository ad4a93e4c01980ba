/*
 * Server reply to a login, with the user's LoginInfo in data.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.model.input.LoginInfo;

public class LoginResult extends InvokeResult{
	public LoginInfo data;
	public LoginResult(){}
}
