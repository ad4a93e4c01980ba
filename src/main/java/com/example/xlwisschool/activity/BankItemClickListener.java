/*
 * Attaches to a list on OutSideActivity; the activity reference is stored at construction, and the
 * empty onItemClick leaves the selection and the screen as they are.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Empty click handler: item presses are accepted and leave everything unchanged.
 */
class BankItemClickListener implements OnItemClickListener {
	final OutSideActivity activity;

	BankItemClickListener(OutSideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
