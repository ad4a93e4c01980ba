/*
 * Holds the four views of a chat row, found when ChatAdapter inflates the row so later binds can
 * reuse them: the avatar, the text message, the voice-play button and the picture.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class ChatHolder {

	final ChatAdapter adapter;
	ImageView avatar;
	TextView message;
	ImageView voicePlay;
	ImageView image;
	
	public ChatHolder(ChatAdapter adapter ,View view){
		this.adapter = adapter;
		
		avatar = ((ImageView) view.findViewById(R.id.chat_img));
		message = ((TextView) view.findViewById(R.id.chat_msg));
		voicePlay = ((ImageView) view.findViewById(R.id.chat_voice_play));
		image = ((ImageView) view.findViewById(R.id.chat_icon));
		
	}
}
