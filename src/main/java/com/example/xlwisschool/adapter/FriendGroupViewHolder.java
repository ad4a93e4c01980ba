/*
 * Caches the name TextView of one group header so FriendExpandableAdapter can reuse an inflated
 * header through its tag.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class FriendGroupViewHolder {
	final FriendExpandableAdapter parentAdapter;
	TextView nameView;

	public FriendGroupViewHolder(FriendExpandableAdapter adapter, View view) {
		parentAdapter = adapter;
		nameView = (TextView) view.findViewById(R.id.group_item_name);
	}
}
