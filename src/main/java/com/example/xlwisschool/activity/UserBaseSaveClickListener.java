package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogHelper;

/**
 * 基本信息修改备注，保存
 */
class UserBaseSaveClickListener implements View.OnClickListener {
	
	final UserBaseMsgActivity activity;

	UserBaseSaveClickListener(UserBaseMsgActivity userBaseMsgActivity) {
		activity = userBaseMsgActivity;
	}

	@Override
	public void onClick(View arg0) {
		DialogHelper.dismiss();
		// Kept in newRemark so RemarkAlertTask can show it once the server accepts it.
		activity.newRemark = activity.remarkNameEdit.getText().toString();
		activity.alertRemark(activity.newRemark);
	}
}
