/*
 * Keeps the speaker label and message text views of one chat-record row, found when
 * ChatRecordAdapter inflates the row.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class ChatRecordHolder {

	final ChatRecordAdapter adapter;
	TextView name;
	TextView content;
	
	public ChatRecordHolder(ChatRecordAdapter adapter,View view){
		this.adapter = adapter;
		
        name = ((TextView)view.findViewById(R.id.chat_record_name));
        content = ((TextView)view.findViewById(R.id.chat_record_content));
        
	}
}
