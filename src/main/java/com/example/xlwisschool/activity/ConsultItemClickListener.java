/*
 * Moves a tapped consult from the static selected list back to the available list, deletes its
 * database row by name, and refreshes the shared selected adapter.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.db.ChatDao;

/**
 * 常用信息
 * 将常用信息添加到常用列表中。切换位置。
 */
class ConsultItemClickListener implements AdapterView.OnItemClickListener {

	final ConsultAddActivity activity;

	ConsultItemClickListener(ConsultAddActivity consultAddActivity) {
		activity = consultAddActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The item at arg2 is read here and in the delete below before the removal, since removing
		// it first would shift the index onto the next item.
		activity.addAvailable(ConsultAddActivity.selectedConsults.get(arg2));
		ChatDao.deleteByName(activity, AppConfig.iconAddDb,
				ConsultAddActivity.selectedConsults.get(arg2).name);
		ConsultAddActivity.selectedConsults.remove(arg2);
		ConsultAddActivity.selectedAdapter.notifyDataSetChanged();
	}
}
