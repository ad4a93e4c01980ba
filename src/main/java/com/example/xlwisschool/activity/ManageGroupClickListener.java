/*
 * Click handler for the group-management dialog. It only calls DialogHelper.dismiss() and does not
 * change any activity state.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.example.xlwisschool.util.DialogHelper;

class ManageGroupClickListener implements OnClickListener {
	final ManageGroupActivity activity;

	ManageGroupClickListener(ManageGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismiss();
	}
}
