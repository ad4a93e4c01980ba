/*
 * Keeps the name text view of a type row, found when TypeAdapter inflates it so recycled rows
 * reuse it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class TypeHolder {

	final TypeAdapter adapter;
	
	TextView name;
	
	public TypeHolder(TypeAdapter adapter,View view){
		this.adapter = adapter;
		name = ((TextView) view.findViewById(R.id.type_name_tv));
		
	}
}
