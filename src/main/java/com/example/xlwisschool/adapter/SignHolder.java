/*
 * Holds the change and time text views of a sign-record row, looked up once for SignRecordAdapter
 * so recycled rows skip the view lookups.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class SignHolder {

	final SignRecordAdapter adapter;
	
	TextView changeText;
	TextView timeText;
	
	public SignHolder(SignRecordAdapter adapter,View view){
		this.adapter = adapter;
		
        changeText = (TextView)view.findViewById(R.id.sign_change_tv);
        timeText = (TextView)view.findViewById(R.id.sign_time_tv);
	}
}
