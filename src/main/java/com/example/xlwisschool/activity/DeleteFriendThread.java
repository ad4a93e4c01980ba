package com.example.xlwisschool.activity;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.service.GroupService;

/**
 * Sends the delete request off the UI thread.
 */
class DeleteFriendThread extends Thread {

	final GroupDeleteClickListener outer;

	DeleteFriendThread(GroupDeleteClickListener outer) {
		super();
		this.outer = outer;
	}
	
	@Override
	public void run() {
		outer.outer.activity.result = GroupService
				.SendDeleteFriend(outer.outer.activity.friend);
		if (outer.outer.activity.result != null) {
			// Any non-null result dismisses the loading dialog here; on null, handler case 1 does
			// it.
			LoadingDialog.dismiss();
			if (outer.outer.activity.result.state.equals("1")) {
				outer.outer.activity.handler.sendEmptyMessage(2);
			} else {
				// For any state other than "1", the server message is shown and no message is
				// sent, so the list is kept.
				ToastUtil.show(outer.outer.activity.result.msg);
			}
		} else {
			outer.outer.activity.handler.sendEmptyMessage(1);
		}
	}
}
