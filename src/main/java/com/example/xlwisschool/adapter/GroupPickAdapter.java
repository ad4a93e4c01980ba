/*
 * Adapter that lists friend groups by name, reusing row views through a GroupHolder kept in each
 * row's tag. The holder field belongs to the adapter and is reset on every getView call, so it
 * only refers to the last row built.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupBean;

import java.util.ArrayList;

/**
 * Lists group names using type_item, the same layout TypeAdapter uses.
 */
public class GroupPickAdapter extends BaseAdapter {

	private Context context;
	
	private ArrayList<GroupBean> groups;
	
	GroupHolder holder = null;
	
	public GroupPickAdapter(Context con, ArrayList<GroupBean> groups) {
		this.context = con;
		
		this.groups = groups;
	}
	
    /**
     * groups must not be null, since the count reads its size.
     */
    public int getCount() {
    	return groups.size();
    }

    public Object getItem(int position) {
    	return groups.get(position);
    }

    public long getItemId(int position) {
        // The id is the list position, not groupid; callers that need the group read it through
        // getItem.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            // A new row builds its holder from the inflated view and stores it as the tag, so
            // reused rows skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.type_item, null);
            holder = new GroupHolder(this,convertView);
            convertView.setTag(holder);

        } else {
            holder = (GroupHolder) convertView.getTag();
            convertView.setTag(holder);

        }

        // A null group leaves the row text unchanged, but a null group_name throws.
        if(groups.get(position) != null){
        	// toString on a String returns the same text.
        	holder.name.setText(groups.get(position).group_name.toString());
        }
     
        return convertView;
    }
}
