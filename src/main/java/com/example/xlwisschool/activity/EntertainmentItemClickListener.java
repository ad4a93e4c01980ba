/*
 * Attaches to a list on OutSideActivity, keeps the activity passed to the constructor, and its
 * empty onItemClick returns without touching views or data.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Empty click handler: taps on list items reach it but do nothing.
 */
class EntertainmentItemClickListener implements OnItemClickListener {
	final OutSideActivity activity;

	EntertainmentItemClickListener(OutSideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
