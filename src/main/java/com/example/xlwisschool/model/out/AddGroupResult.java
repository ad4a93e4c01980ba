/*
 * Server reply to adding a group, carrying the new GroupBean in data.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.GroupBean;

public class AddGroupResult extends InvokeResult{
	public GroupBean data;
	public AddGroupResult(){}
}
