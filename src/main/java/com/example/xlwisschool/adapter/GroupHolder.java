/*
 * Keeps the name text view of a row built by GroupPickAdapter, found once so the row can be
 * rebound without a lookup.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class GroupHolder {

	final GroupPickAdapter adapter;
	
	TextView name;
	
	public GroupHolder(GroupPickAdapter adapter,View view){
		this.adapter = adapter;
		name = ((TextView) view.findViewById(R.id.type_name_tv));
		
	}
}
