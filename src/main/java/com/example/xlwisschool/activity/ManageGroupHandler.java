/*
 * Applies deletion results on the thread that owns this handler, using the position the delete
 * listener stored on ManageGroupActivity.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * Receives group-deletion results from DeleteGroupThread: 1 means failure, 2 means success.
 */
class ManageGroupHandler extends Handler {
	final ManageGroupActivity activity;

	ManageGroupHandler(ManageGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// 数据删除失败
		case 1:

			LoadingDialog.dismiss();
			ToastUtil.show("对不起删除数据失败");
			break;
		// 数据删除成功
		case 2:

			// Removes the row at the index recorded when the user confirmed, so groups must not
			// change order between that click and this message.
			activity.groups.remove(activity.position);
			activity.groupAdapter.notifyDataSetChanged();
			ToastUtil.show("删除数据成功");
			break;
		}
	}
}
