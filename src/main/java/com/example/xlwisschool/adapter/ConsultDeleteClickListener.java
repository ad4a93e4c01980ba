/*
 * Handles a tap on a consult item's delete icon: it passes the item to the activity's addSelected,
 * calls the adapter's hideViews, and deletes the item by name from the database and the grid.
 */
package com.example.xlwisschool.adapter;

import android.view.View;

import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.db.ChatDao;

class ConsultDeleteClickListener implements View.OnClickListener {

	final ConsultGridAdapter adapter;
	private final int position;
	
	ConsultDeleteClickListener(ConsultGridAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		
		adapter.activity.addSelected(adapter.items.get(position));
		adapter.hideViews();
		
		ChatDao.deleteByName(adapter.activity, AppConfig.consultDb,
				adapter.items.get(position).name);
		// The list entry is removed only after its name has been read for the database delete.
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
	}

}
