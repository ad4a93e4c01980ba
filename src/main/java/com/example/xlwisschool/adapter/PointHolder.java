/*
 * Holds the operation and time text views of one point-record row, looked up when PointAdapter
 * inflates it and then reused from the view tag.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class PointHolder {

	final PointAdapter adapter;
	TextView operationText;
	TextView timeText;
	
	public PointHolder(PointAdapter adapter,View view){
		this.adapter = adapter;
		
        operationText = ((TextView) view.findViewById(R.id.point_opration));
        timeText = ((TextView)view.findViewById(R.id.point_time));
        
	}
}
