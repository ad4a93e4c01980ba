/*
 * A long press on any item shows the per-item views of the available adapter, starting from index
 * 1 so the first entry stays as it is.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 切换成编辑模式
 */
class ConsultLongClickListener implements AdapterView.OnItemLongClickListener {

	final ConsultAddActivity activity;

	ConsultLongClickListener(ConsultAddActivity consultAddActivity) {
		activity = consultAddActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		for(int i=1; i<ConsultAddActivity.availableConsults.size(); i++) {
			ConsultAddActivity.availableAdapter.views.get(i).setVisibility(View.VISIBLE);
		}
		// Returning false leaves the long press unconsumed, so a normal item click may follow it.
		return false;
	}
}
