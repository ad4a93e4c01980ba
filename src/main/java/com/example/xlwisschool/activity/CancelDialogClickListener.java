/*
 * Closes the dialog shown through DialogHelper when the cancel button of the group-delete dialog
 * is tapped, and does nothing else.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogHelper;

class CancelDialogClickListener implements View.OnClickListener {
	final GroupLongClickListener longClickListener;

	CancelDialogClickListener(GroupLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismiss();
	}

}
