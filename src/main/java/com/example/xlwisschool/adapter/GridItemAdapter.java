/*
 * Adapter for one home menu page's GridView: each cell shows an item's name and uses its icon as
 * the background. Cells are inflated once and reused through a GridViewHolder stored in the view
 * tag.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GrideItemBean;

import java.util.ArrayList;

/**
 * 首页菜单一页的网格：每项显示名称和图标
 */
public class GridItemAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GrideItemBean> items;

	public GridItemAdapter(Context context, ArrayList<GrideItemBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position within this page, matching the index MenuItemClickListener uses
		// on the same list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so layout params from the root of gride_item are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.gride_item, null);
			holder = new GridViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			// A recycled view always carries the holder set when it was inflated, so the cast
			// holds.
			holder = (GridViewHolder) convertView.getTag();
		}
		GrideItemBean item = items.get(position);
		holder.titleView.setText(item.name);
		holder.iconView.setBackgroundResource(item.icon);
		return convertView;
	}
}
