/*
 * List adapter that shows each GroupBean's group_name in a row inflated from group_item. Rows are
 * recycled through a GroupViewHolder kept as the view tag.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupBean;

import java.util.List;

public class GroupAdapter extends BaseAdapter {
	GroupViewHolder holder;
	private Context context;
	private List<GroupBean> groups;
	private GroupBean group;

	public GroupAdapter(Context context, List<GroupBean> groups) {
		this.context = context;
		this.groups = groups;
	}

	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing.
		return this.groups != null ? this.groups.size() : 0;
	}

	public Object getItem(int pos) {
		return this.groups.get(pos);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_item, null);
			holder = new GroupViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		// group is a field overwritten on each getView call. A null entry leaves a recycled row's
		// old name in place.
		group = groups.get(position);
		if (group != null) {
			holder.nameView.setText(group.group_name);
		}
		return convertView;
	}
}
