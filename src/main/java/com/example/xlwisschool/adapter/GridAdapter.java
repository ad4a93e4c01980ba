/*
 * Backs a grid in MainAddActivity: each cell shows a GrideItemBean's name as its title and its
 * icon resource as the icon background, with GridItemHolder views reused through the cell's tag.
 */
package com.example.xlwisschool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.MainAddActivity;
import com.example.xlwisschool.bean.GrideItemBean;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter  {

	private MainAddActivity activity;
	private ArrayList<GrideItemBean> items;
	GridItemHolder holder;
	public ArrayList<View> views;
	GrideItemBean currentItem;

	public GridAdapter(MainAddActivity activity, ArrayList<GrideItemBean> items) {
		this.activity = activity;
		this.items = items;
		views = new ArrayList<View>();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.gride_item, null);

			holder = new GridItemHolder(this, convertView);

			convertView.setTag(holder);
		} else {

			holder = (GridItemHolder) convertView.getTag();

			convertView.setTag(holder);
		}

		// A null item leaves the recycled cell showing the previous item's title and icon.
		currentItem = items.get(position);
		if (currentItem != null) {

			holder.title.setText(currentItem.name);
			// The icon field is a drawable resource id, set as the background rather than as an
			// image.
			holder.icon.setBackgroundResource(currentItem.icon);
		}

		return convertView;
	}
}
