/*
 * Caches the views of one nearby-user row: avatar, name, school, user id and the add area that
 * FriendNearAdapter wires to a friend request. The adapter builds it once per inflated row and
 * finds it again through the row's tag.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class FriendNearViewHolder {
	final FriendNearAdapter parentAdapter;
	ImageView avatarView;
	TextView nameView;
	TextView schoolView;
	LinearLayout addLayout;
	TextView userCodeView;
	
	private TextView addStateView;
	
	public FriendNearViewHolder(FriendNearAdapter adapter, View view) {
		parentAdapter = adapter;
		avatarView = (ImageView) view.findViewById(R.id.friend_img);
		nameView = (TextView) view.findViewById(R.id.friend_name_tv);
		schoolView = (TextView) view.findViewById(R.id.friend_school_tv);
		addLayout = (LinearLayout) view.findViewById(R.id.friend_add);
		userCodeView = (TextView) view.findViewById(R.id.user_code);
		addStateView= (TextView) view.findViewById(R.id.friend_add_state);
	}
}
