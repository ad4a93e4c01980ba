/*
 * Caches the views of one friend row in the expandable list: avatar, display name, school, the
 * send area that opens a chat, and the unread-count badge. FriendExpandableAdapter builds it once
 * per inflated row and reuses it through the row's tag.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class FriendChildViewHolder {
	final FriendExpandableAdapter parentAdapter;
	ImageView avatarView;
	TextView nameView;
	TextView schoolView;
	RelativeLayout sendLayout;
	TextView unreadView;

	public FriendChildViewHolder(FriendExpandableAdapter adapter, View view) {
		parentAdapter = adapter;
		avatarView = (ImageView) view.findViewById(R.id.friend_child_img);
		nameView = (TextView) view.findViewById(R.id.friend_child_name);
		schoolView = (TextView) view.findViewById(R.id.friend_child_school);
		sendLayout = (RelativeLayout) view.findViewById(R.id.friend_child_send);
		unreadView=(TextView)view.findViewById(R.id.friend_msg_number);
	}
}
