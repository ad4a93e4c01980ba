/*
 * Bridges AdapterView item clicks to PositionListener: only the position is passed on, while the
 * parent view, clicked view and id are dropped.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped item's position to a PositionListener.
 */
class PositionClickListener implements AdapterView.OnItemClickListener {

	final PositionListener listener;

	PositionClickListener(PositionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listener.onPositionChanged(position);
	}
}
