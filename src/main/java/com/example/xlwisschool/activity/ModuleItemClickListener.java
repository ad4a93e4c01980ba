/*
 * Opens a module screen for a tapped item in MainAddActivity. It reads the item from the static
 * items list by position and passes the item's name as the "title" extra.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ModuleItemClickListener implements AdapterView.OnItemClickListener {
	final MainAddActivity activity;

	ModuleItemClickListener(MainAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// OnlyTitleActivity is the default; only the one matching name switches the target to
		// UserTuckActivity.
		Class<?> targetClass = OnlyTitleActivity.class;
		if (MainAddActivity.items.get(pos).name.equals("我要吐槽"))
			targetClass = UserTuckActivity.class;
		activity.intent = new Intent(activity, targetClass);
		activity.intent.putExtra("title", MainAddActivity.items.get(pos).name);
		activity.startActivity(activity.intent);
	}
}
