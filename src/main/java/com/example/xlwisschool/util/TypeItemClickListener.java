/*
 * Writes the tapped item's text into the target TextView and closes the dialog that DialogHelper
 * showed last, so the list must be inside that dialog.
 */
package com.example.xlwisschool.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TypeItemClickListener implements AdapterView.OnItemClickListener{
	private final String[] items;
	private final TextView target;

	TypeItemClickListener(String[] items,TextView target){
		this.items = items;
		this.target = target;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		target.setText(items[position]);
		DialogHelper.dismiss();
	}
}
