/*
 * Server reply whose data field is one plain string.
 */
package com.example.xlwisschool.model.out;

public class CityResult extends InvokeResult{
	public String data;
	public CityResult(){}
}
