/*
 * Opens the chat screen for one friend row: on click it builds an Intent for ChatActivity carrying
 * the friend at the given group and child position as the serializable extra "friend".
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.xlwisschool.activity.ChatActivity;

class ChatOnClickListener implements View.OnClickListener {

	final FriendExpandableAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	ChatOnClickListener(FriendExpandableAdapter adapter,
			int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		
	}

	@Override
	public void onClick(View view) {
				adapter.chatIntent = new Intent(adapter.context, ChatActivity.class);
				adapter.chatBundle = new Bundle();
				// Looked up at click time, so it reads whatever the children list holds at those
				// positions then.
				adapter.chatBundle.putSerializable("friend", adapter.children.get(groupPosition).get(
						childPosition));
				adapter.chatIntent.putExtras(adapter.chatBundle);
				adapter.context.startActivity(adapter.chatIntent);
	}

}
