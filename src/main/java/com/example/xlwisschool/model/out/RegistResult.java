/*
 * Server reply to registration; AppTestBase.register returns its data string as the new account's
 * id.
 */
package com.example.xlwisschool.model.out;

public class RegistResult extends InvokeResult{
	public String data;
	public RegistResult(){}
}
