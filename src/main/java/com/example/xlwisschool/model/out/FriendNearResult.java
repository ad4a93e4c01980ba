/*
 * Server reply listing nearby users as FriendBean items in data.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.FriendBean;
import java.util.ArrayList;

public class FriendNearResult extends InvokeResult{
	public ArrayList<FriendBean> data;
	public FriendNearResult(){}
}
