/*
 * Bound to a list on OutSideActivity; the constructor stores the activity, and onItemClick has an
 * empty body, so taps have no effect.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Empty click handler: item taps are received but change nothing.
 */
class FoodItemClickListener implements OnItemClickListener {
	final OutSideActivity activity;

	FoodItemClickListener(OutSideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
