/*
 * Feeds an expandable friend list in which groups holds the group headers and children holds, at
 * the same index, the friends of each group. Rows are recycled through their tags with
 * FriendGroupViewHolder and FriendChildViewHolder. Each child row shows a remark or name, school,
 * unread badge and avatar, and gets a ChatOnClickListener that builds its intent in the chatIntent
 * and chatBundle fields shared on this adapter. Positions double as ids, so ids are not stable
 * across data changes.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.util.ImageLoader;

import java.util.ArrayList;

public class FriendExpandableAdapter extends BaseExpandableListAdapter {
	Context context;
	FriendGroupViewHolder groupViewHolder;
	FriendChildViewHolder childViewHolder;
	Intent chatIntent;
	Bundle chatBundle;
	ArrayList<GroupBean> groups;
	/**
	 * Indexed like groups: children.get(i) is the friend list of group i, so the two lists must
	 * have the same length.
	 */
	ArrayList<ArrayList<GroupAndChildBean>> children;
	private GroupBean currentGroup;
	private GroupAndChildBean currentChild;
	private ImageLoader imageLoader;

	public FriendExpandableAdapter(Context context,
			ArrayList<GroupBean> groups,
			ArrayList<ArrayList<GroupAndChildBean>> children) {
		super();
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		childViewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myfriend_child_item, null);
			childViewHolder = new FriendChildViewHolder(this, convertView);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (FriendChildViewHolder) convertView.getTag();
			convertView.setTag(childViewHolder);
		}
		currentChild = children.get(groupPosition).get(childPosition);
		if (currentChild != null) {
			// A non-empty remark wins over the name; if neither is set, the name view keeps the
			// text from whatever row it showed before.
			if (currentChild.remark != null && !currentChild.remark.equals("")) {
				childViewHolder.nameView.setText(currentChild.remark.toString());
			} else if (currentChild.moreinfo.name != null) {
				childViewHolder.nameView
						.setText(currentChild.moreinfo.name.toString());
			}
			if (currentChild.moreinfo.shool != null) {
				childViewHolder.schoolView.setText(currentChild.moreinfo.shool);
			} else {
				childViewHolder.schoolView.setText("");
			}

			// A null count leaves the badge as the recycled row had it; "0" hides it and any other
			// value is shown as the count.
			if (currentChild.noread != null) {
				if (currentChild.noread.equals("0")) {
					childViewHolder.unreadView.setVisibility(View.GONE);
				} else {
					childViewHolder.unreadView.setText(currentChild.noread);
					childViewHolder.unreadView.setVisibility(View.VISIBLE);
				}
			}

			// Missing or empty image URLs fall back to the bundled user icon instead of loading.
			if (currentChild.moreinfo.head_image != null
					&& !currentChild.moreinfo.head_image.equals("")) {
				imageLoader.display(currentChild.moreinfo.head_image,
						childViewHolder.avatarView);
			} else {
				childViewHolder.avatarView.setImageResource(R.drawable.user_icon);
			}

			// A new listener is attached on every bind so the tap uses this row's current
			// positions, not those of the row the view came from.
			childViewHolder.sendLayout.setOnClickListener(new ChatOnClickListener(this, groupPosition, childPosition));
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		groupViewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myfriend_group_item, null);
			groupViewHolder = new FriendGroupViewHolder(this, convertView);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (FriendGroupViewHolder) convertView.getTag();
			convertView.setTag(groupViewHolder);
		}
		// A null group entry leaves the recycled header text unchanged.
		currentGroup = groups.get(groupPosition);
		if (currentGroup != null) {
			groupViewHolder.nameView.setText(currentGroup.group_name);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
