/*
 * Adapter for the tools grid: each cell shows a ToolsBean's name and icon drawable, reusing cells
 * through a ToolHolder kept in the view tag.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ToolsBean;

import java.util.ArrayList;

/**
 * Grid of tools: name and icon of each entry.
 */
public class ToolAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ToolsBean> items;

	public ToolAdapter(Context context, ArrayList<ToolsBean> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		// A null list gives zero cells instead of throwing.
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ToolHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tool_item, null);
			holder = new ToolHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ToolHolder) convertView.getTag();
		}
		ToolsBean bean = items.get(position);
		holder.name.setText(bean.name);
		// icon must be a drawable resource id; the bean's url is not shown in the cell.
		holder.icon.setImageResource(bean.icon);
		return convertView;
	}
}
