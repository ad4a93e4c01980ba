/*
 * Holds a group row's name text view, found once so GroupAdapter can set it directly when the row
 * is reused.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class GroupViewHolder {
	final GroupAdapter adapter;
	TextView nameView;

	public GroupViewHolder(GroupAdapter adapter, View view) {
		this.adapter = adapter;
		nameView = (TextView) view.findViewById(R.id.group_name_tv);
	}
}
