/*
 * Handles a pick in a job option dropdown of SecondThreeSActivity. The chosen text goes into the
 * given TextView, the DialogHelper dialog closes, and the activity reloads its job page. The items
 * array and the target view are fixed per listener, so each dropdown needs its own instance.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.example.xlwisschool.util.DialogHelper;

class JobOptionItemListener implements OnItemClickListener {
	final SecondThreeSActivity activity;
	private final String[] items;
	private final TextView target;

	JobOptionItemListener(SecondThreeSActivity activity, String[] items, TextView target) {
		this.activity = activity;
		this.items = items;
		this.target = target;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the items array passed in, so it must match the dropdown's order.
		target.setText(items[position]);
		DialogHelper.dismiss();
		// The job page reloads after every pick, once the dialog is closed.
		activity.loadJobPage();
	}
}
