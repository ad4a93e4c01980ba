/*
 * Plays a chat item's audio when its voice button is clicked, looking the item up in the adapter's
 * list by the position fixed at construction.
 */
package com.example.xlwisschool.adapter;

import android.util.Log;
import android.view.View;

import com.example.xlwisschool.util.AudioPlayer;

class ChatPlayListener  implements View.OnClickListener{

	final ChatAdapter adapter;
	private final int position;

	ChatPlayListener(ChatAdapter adapter, int pos)
	{
		this.adapter = adapter;
		this.position = pos;
	}
	
	@Override
	public void onClick(View view) {
		
		Log.e("----------------------------eee", adapter.items.get(position).path);
		// The player is obtained with the adapter's context before the static play call.
		AudioPlayer.getInstance(adapter.context);
		AudioPlayer.play(adapter.items.get(position).path);
	}
}
