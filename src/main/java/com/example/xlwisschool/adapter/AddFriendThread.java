/*
 * Sends one add-friend request off the UI thread, keeps the result on the adapter and posts
 * message 1 to its handler when the state is "1", else message 2, also for a null result.
 */
package com.example.xlwisschool.adapter;

import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;

class AddFriendThread extends Thread
{

	final AddFriendClickListener listener;
	// This tap's own request, which a later tap does not replace.
	final AddFriendBean request;

	AddFriendThread(AddFriendClickListener listener){
		super();
		this.listener = listener;
		// Taken at construction, while the tap's request is still the adapter's current one.
		request = listener.adapter.addFriendRequest;
	}
	
	@Override
	public void run() {
		InvokeResult result = listener.adapter.addFriendResult = UserService
				.SendAddFriend(request);
		if (result != null) {
			if (result.state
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
