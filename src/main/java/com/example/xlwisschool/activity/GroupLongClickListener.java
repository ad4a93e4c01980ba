/*
 * Opens a delete-confirmation dialog when a group row is long-pressed. It attaches a delete
 * listener bound to that row's position and a cancel listener.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.DialogHelper;

class GroupLongClickListener implements AdapterView.OnItemLongClickListener {
	final ManageGroupActivity activity;

	GroupLongClickListener(ManageGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		View layout = activity.inflater.inflate(R.layout.dialog_delete, null);
		TextView sureView = (TextView) layout.findViewById(R.id.delete_group);
		sureView.setText("是否删除分组?");
		DialogHelper.show(activity, layout);
		// 点击确定后删除所选分组，取消则取消当前Dialog
		layout.findViewById(R.id.exit_sure).setOnClickListener(
				new GroupDeleteClickListener(this, position));
		layout.findViewById(R.id.exit_cansle).setOnClickListener(
				new CancelDialogClickListener(this));
		// Returning false reports the long click as not consumed to the AdapterView.
		return false;
	}
}
