/*
 * Turns a tap on a home menu grid cell into starting the screen mapped to that cell's name, with
 * the name passed along as the "title" extra.
 */
package com.example.xlwisschool;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.xlwisschool.bean.GrideItemBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页菜单项点击：打开该项的界面，"title"为菜单项名称
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	private final Context context;
	private final ArrayList<GrideItemBean> items;
	private final HashMap<String, Class<?>> targets;

	MenuItemClickListener(Context context, ArrayList<GrideItemBean> items, HashMap<String, Class<?>> targets) {
		this.context = context;
		this.items = items;
		this.targets = targets;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes this page's own item list, not the whole menu, so items must be the
		// same list the grid's adapter shows.
		String name = items.get(position).name;
		// The target class comes from the map that MyApplication.getMainMenuItems fills.
		Intent intent = new Intent(context, targets.get(name));
		intent.putExtra("title", name);
		context.startActivity(intent);
	}
}
