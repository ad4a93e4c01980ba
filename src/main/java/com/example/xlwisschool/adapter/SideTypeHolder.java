/*
 * Keeps the name and id text views of one side-category row, found when SideTypeAdapter inflates
 * it and reused from the view tag.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class SideTypeHolder {

	final SideTypeAdapter adapter;
	
	TextView name;
	TextView id;
	
	public SideTypeHolder(SideTypeAdapter adapter,View view){
		
		this.adapter = adapter;
		
		name = ((TextView) view.findViewById(R.id.side_name));
		id = ((TextView) view.findViewById(R.id.side_id));
	}
}
