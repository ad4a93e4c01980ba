/*
 * Cancel button handler that only closes the dialog shown through DialogHelper; the stored
 * activity is not used.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogHelper;

/**
 * 基本信息取消备注修改，关闭对话框
 */
class UserBaseDismissClickListener implements View.OnClickListener {

	final UserBaseMsgActivity activity;

	UserBaseDismissClickListener(UserBaseMsgActivity userBaseMsgActivity) {
		activity = userBaseMsgActivity;
	}
	
	@Override
	public void onClick(View arg0) {
		DialogHelper.dismiss();
	}
}
