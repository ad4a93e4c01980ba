/*
 * Caches the views of one friend-request row, including the accept and refuse labels, and keeps
 * the request the row showed last. FriendRequestAdapter compares that request with the new one on
 * each bind to decide whether to reset the labels of a recycled row.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupAndChildBean;

public class FriendRequestViewHolder{
	final FriendRequestAdapter parentAdapter;
	ImageView avatarView;
	public TextView nameView;
	public TextView schoolView;
	public TextView acceptView;
	public TextView refuseView;
	// The request the row was last bound to.
	GroupAndChildBean request;
	
	public FriendRequestViewHolder(FriendRequestAdapter adapter, View view) {
		parentAdapter = adapter;
		
		avatarView = (ImageView) view.findViewById(R.id.friend_request_img);
		nameView = (TextView) view.findViewById(R.id.friend_request_name);
		schoolView = (TextView) view.findViewById(R.id.friend_request_school);
		acceptView = (TextView) view.findViewById(R.id.request_accept);
		refuseView = (TextView) view.findViewById(R.id.request_refuse);
	}
}
