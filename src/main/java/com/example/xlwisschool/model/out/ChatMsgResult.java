/*
 * Server reply carrying a list of ContentBean chat messages in data.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.ContentBean;
import java.util.ArrayList;

public class ChatMsgResult extends InvokeResult{
	public ArrayList<ContentBean> data;
	public ChatMsgResult(){}
}
