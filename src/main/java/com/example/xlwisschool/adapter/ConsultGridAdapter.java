/*
 * Shows consult titles in a grid for ConsultAddActivity. Each cell has an icon text set to the
 * item's _id, a title and a delete control. Deleting is handled by ConsultDeleteClickListener,
 * which is built with this adapter and the cell's position.
 */
package com.example.xlwisschool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ConsultAddActivity;
import com.example.xlwisschool.bean.ConsultTitleBean;

import java.util.ArrayList;

public class ConsultGridAdapter extends BaseAdapter {

    ConsultAddActivity activity;
    ArrayList<ConsultTitleBean> items;
    ConsultTitleBean current;
    ConsultViewHolder holder = null;
    /**
     * Starts empty in the constructor; hideViews acts on whatever views are placed here.
     */
    public ArrayList<View> views;

    public ConsultGridAdapter(ConsultAddActivity activity, ArrayList<ConsultTitleBean> items) {
        this.activity = activity;
        this.items = items;
        views = new ArrayList<View>();
    }

    /**
     * Sets each held view to GONE, which removes it from layout rather than only hiding it.
     */
    public void hideViews() {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(View.GONE);
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.consult_gride_item, null);
            holder = new ConsultViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConsultViewHolder) convertView.getTag();
            convertView.setTag(holder);
        }

        current = items.get(position);
        if (current != null) {
            holder.iconView.setText(current._id);
            holder.titleView.setText(current.name);
            // Each bind creates a fresh listener that keeps the position the cell shows now, so a
            // recycled cell deletes its current item.
            holder.deleteView.setOnClickListener(new ConsultDeleteClickListener(this, position));
        }

        return convertView;
    }
}
