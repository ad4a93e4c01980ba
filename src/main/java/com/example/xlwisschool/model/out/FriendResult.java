/*
 * Server reply with two nested lists, data and defoultdata, each a list of GroupAndChildBean
 * lists, plus a flat list of GroupBean items in group.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import java.util.ArrayList;

public class FriendResult extends InvokeResult{
	public ArrayList<ArrayList<GroupAndChildBean>> data;
	public ArrayList<ArrayList<GroupAndChildBean>> defoultdata;
	public ArrayList<GroupBean> group;
	public FriendResult(){}
}
