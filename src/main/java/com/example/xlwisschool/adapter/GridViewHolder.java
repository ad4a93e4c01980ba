/*
 * Caches the title and icon views of one grid cell for a GridItemAdapter, so a recycled cell needs
 * no fresh view lookups.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class GridViewHolder {
	final GridItemAdapter parentAdapter;
	TextView titleView;
	ImageView iconView;

	public GridViewHolder(GridItemAdapter adapter, View view) {
		parentAdapter = adapter;

		titleView = (TextView) view.findViewById(R.id.gride_title);
		iconView = (ImageView) view.findViewById(R.id.gride_icon);
	}
}
