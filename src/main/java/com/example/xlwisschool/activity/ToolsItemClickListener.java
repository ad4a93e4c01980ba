/*
 * Opens ToolsComActivity for the tapped tool, passing its name and url under the "title" and "url"
 * extras.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 工具列表选择监听
 * 打开工具界面，显示工具网页
 */
class ToolsItemClickListener implements AdapterView.OnItemClickListener {

	final ToolsActivity activity;

	ToolsItemClickListener(ToolsActivity toolsActivity) {
		activity = toolsActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.intent = new Intent(activity, ToolsComActivity.class);
		// arg2 indexes toolList directly, so toolList must be in the same order as the list's
		// rows.
		activity.intent.putExtra("title", activity.toolList.get(arg2).name);
		activity.intent.putExtra("url", activity.toolList.get(arg2).url);
		activity.startActivity(activity.intent);
	}
}
