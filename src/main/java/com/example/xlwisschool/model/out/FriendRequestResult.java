/*
 * InvokeResult whose data is a GroupAndChildBean list, returned by GroupService's friend request
 * calls.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.GroupAndChildBean;

import java.util.ArrayList;

public class FriendRequestResult extends InvokeResult{
	public ArrayList<GroupAndChildBean> data;
	public FriendRequestResult(){}
}
