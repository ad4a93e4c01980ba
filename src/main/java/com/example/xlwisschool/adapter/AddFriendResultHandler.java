/*
 * Turns the add-friend outcome posted by the worker thread into UI feedback on the handler's own
 * thread.
 */
package com.example.xlwisschool.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class AddFriendResultHandler extends Handler {
	final FriendNearAdapter adapter;
	
	AddFriendResultHandler(FriendNearAdapter adapter){
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The dialog is closed for every message; codes other than 1 and 2 show no toast.
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 1:
			Toast.makeText(adapter.context, "发送请求成功", Toast.LENGTH_LONG).show();
			break;
		case 2:
			ToastUtil.show("对不起添加好友失败");
			break;
		}
	}
}
