/*
 * Handles a pick in a senior-area dropdown of SecondThreeSActivity. The chosen text goes into the
 * target view, the dialog closes, and the consult page reloads from the current university and
 * year views. One class can serve both dropdowns because the reload always reads both views, not
 * only the one that changed.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.example.xlwisschool.util.DialogHelper;

class SeniorOptionItemListener implements OnItemClickListener {
	final SecondThreeSActivity activity;
	private final String[] items;
	private final TextView target;

	SeniorOptionItemListener(SecondThreeSActivity activity, String[] items, TextView target) {
		this.activity = activity;
		this.items = items;
		this.target = target;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes items; the chosen text goes into target before the page reloads.
		target.setText(items[position]);
		DialogHelper.dismiss();
		// The prompt text means no year was chosen, so an empty year is passed instead of the
		// prompt.
		if (activity.seniorDateView.getText().toString()
				.equals("请选择入学年份")) {
			activity.loadConsultPage(
					activity.seniorUniversView.getText()
							.toString(), "");
		} else {
			activity.loadConsultPage(
					activity.seniorUniversView.getText()
							.toString(),
							activity.seniorDateView.getText()
							.toString());
		}
	}
}
