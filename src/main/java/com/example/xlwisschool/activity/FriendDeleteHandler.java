/*
 * Handles the outcome of a friend deletion on the UI thread: what 1 reports failure, what 2
 * removes the entry from childList and refreshes the adapter.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 删除好友信息后，刷新界面
 */
class FriendDeleteHandler extends Handler {

	final FriendActivity activity;

	FriendDeleteHandler(FriendActivity friendActivity) {
		activity = friendActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
			case 1:
				LoadingDialog.dismiss();
				ToastUtil.show("对不起删除数据失败");
				break;
			// Code 2 removes the child at deletedIndex, which must still point at the deleted
			// entry.
			case 2:
				LoadingDialog.dismiss();
				activity.childList.remove(activity.deletedIndex);
				activity.friendAdapter.notifyDataSetChanged();
				ToastUtil.show("删除数据成功");
				break;

			// Any other code is ignored and leaves the loading dialog open.
			default:
				break;
		}
	}
}
