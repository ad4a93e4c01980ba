package com.example.xlwisschool.adapter;

import com.example.xlwisschool.service.UserService;

/**
 * Sends the add-friend request in the background. It posts 1 when state is "1", and 2 otherwise,
 * including a null result.
 */
class AddFriendThread extends Thread
{

	final AddFriendClickListener listener;

	AddFriendThread(AddFriendClickListener listener){
		super();
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.adapter.addFriendResult = UserService
				.SendAddFriend(listener.adapter.addFriendRequest);
		if (listener.adapter.addFriendResult != null) {
			if (listener.adapter.addFriendResult.state
					.equals("1")) {
				listener.adapter.resultHandler
						.sendEmptyMessage(1);

			} else {
				listener.adapter.resultHandler
						.sendEmptyMessage(2);

			}

		} else {
			listener.adapter.resultHandler
					.sendEmptyMessage(2);

		}
	}
}
