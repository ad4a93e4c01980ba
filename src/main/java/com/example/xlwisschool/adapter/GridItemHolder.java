/*
 * Caches a grid cell's title, icon and delete-button views. Each holder also adds its delete
 * button to the owning GridAdapter's views list, which grows by one entry per holder created.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class GridItemHolder {
	final GridAdapter adapter;
	TextView title;
	ImageView icon;
	private ImageView deleteButton;

	public GridItemHolder(GridAdapter adapter, View view) {
		this.adapter = adapter;
		title = (TextView) view.findViewById(R.id.gride_title);
		icon = (ImageView) view.findViewById(R.id.gride_icon);
		deleteButton = (ImageView) view.findViewById(R.id.gride_delete);
		adapter.views.add(deleteButton);
	}
}
