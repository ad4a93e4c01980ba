/*
 * Holds the icon, title and delete views of one consult grid cell, and adds each delete icon it
 * finds to the adapter's views list so the adapter can reach the icons of every inflated cell.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class ConsultViewHolder {

	final ConsultGridAdapter parentAdapter;
	TextView iconView;
	TextView titleView;
	ImageView deleteView;

	public ConsultViewHolder(ConsultGridAdapter adapter, View view) {
		parentAdapter = adapter;
		iconView = (TextView) view.findViewById(R.id.consult_icon);
		titleView = (TextView) view.findViewById(R.id.consult_title);
		deleteView = (ImageView) view.findViewById(R.id.consult_delete);
		
		adapter.views.add(deleteView);
	}
}
