/*
 * Generic base for the request parameter classes; it declares no fields.
 */
package com.example.xlwisschool.model.input;

/**
 * 请求参数的基类
 */
public class RequestPara<T> {
	public RequestPara() {}
}
