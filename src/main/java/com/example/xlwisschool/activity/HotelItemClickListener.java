/*
 * Listens on a list of OutSideActivity; it saves the activity given at construction, and its
 * onItemClick body is empty, so selection and views stay unchanged.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Empty click handler: item clicks are received and ignored, with no state change.
 */
class HotelItemClickListener implements OnItemClickListener {
	final OutSideActivity activity;

	HotelItemClickListener(OutSideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
