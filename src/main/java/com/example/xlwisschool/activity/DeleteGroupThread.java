/*
 * Asks the server to delete the activity's current friend entry and routes the outcome: state "1"
 * triggers handler message 2, other states a toast with the server's text, and a failed request
 * handler message 1. The activity is reached through the delete listener and its long-click
 * listener.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.service.GroupService;

/**
 * Sends the delete request off the UI thread.
 */
class DeleteGroupThread extends Thread {

	final GroupDeleteClickListener deleteListener;

	DeleteGroupThread(GroupDeleteClickListener deleteListener) {
		super();
		this.deleteListener = deleteListener;
	}
	
	@Override
	public void run() {
		// The result is written to the activity's shared field before any handler message is sent,
		// so the handler can read it.
		deleteListener.longClickListener.activity.result = GroupService
				.SendDeleteGroup(deleteListener.longClickListener.activity.friend);
		if (deleteListener.longClickListener.activity.result != null) {
			// Any non-null result dismisses the loading dialog here; on null, handler case 1 does
			// it.
			LoadingDialog.dismiss();
			// state must be non-null here, or equals throws.
			if (deleteListener.longClickListener.activity.result.state.equals("1")) {
				deleteListener.longClickListener.activity.handler.sendEmptyMessage(2);
			} else {
				// For any state other than "1", the server message is shown and no message is
				// sent, so the list is kept.
				ToastUtil.show(deleteListener.longClickListener.activity.result.msg);
			}
		} else {
			deleteListener.longClickListener.activity.handler.sendEmptyMessage(1);
		}
	}
}
