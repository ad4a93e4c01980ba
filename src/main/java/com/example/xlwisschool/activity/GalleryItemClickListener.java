/*
 * Item-click listener for MainActivity's banner gallery that only prints the clicked position to
 * standard output and changes no state.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	GalleryItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println(position + "arg2");
	}
}
