/*
 * Closes the new-group dialog and stores the typed text in groupName, which AddGroupTask later
 * reads. It then passes that name to addGroup.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.example.xlwisschool.util.DialogHelper;

class GroupNameSubmitListener implements OnClickListener {
	final ManageGroupActivity activity;

	GroupNameSubmitListener(ManageGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismiss();
		activity.groupName = activity.groupNameEdit.getText().toString();
		activity.addGroup(activity.groupName);
	}
}
