/*
 * List adapter for sign-in records: each row shows a record's points and time from
 * sign_record_item, with a SignHolder in the view tag so reused rows skip the view lookups.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.SignBean;

import java.util.ArrayList;

/**
 * Lists sign-in records as points and time rows.
 */
public class SignRecordAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SignBean> items;

	public SignRecordAdapter(Context context, ArrayList<SignBean> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		// A null list counts as empty, so the adapter can be built before data arrives and shows
		// no rows.
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SignHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sign_record_item, null);
			holder = new SignHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SignHolder) convertView.getTag();
		}
		SignBean bean = items.get(position);
		// Both fields are set as text; a null value leaves that part of the row blank.
		holder.changeText.setText(bean.sign_point);
		holder.timeText.setText(bean.sign_time);
		return convertView;
	}
}
