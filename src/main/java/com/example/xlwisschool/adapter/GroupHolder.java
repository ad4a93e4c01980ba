package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

/**
 * Uses the type row's name view id to match the shared layout.
 */
public class GroupHolder {

	final GroupAdapter2 adapter;
	
	TextView name;
	
	public GroupHolder(GroupAdapter2 adapter,View view){
		this.adapter = adapter;
		name = ((TextView) view.findViewById(R.id.type_name_tv));
		
	}
}
