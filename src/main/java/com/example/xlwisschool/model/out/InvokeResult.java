/*
 * Base of every server reply; each subclass adds a typed data field next to state and msg.
 */
package com.example.xlwisschool.model.out;

/**
 * 服务器返回结果：state 为 "1" 表示成功，msg 为提示信息
 */
public class InvokeResult {
	public String state;
	public String msg;
	public InvokeResult(){}
}
