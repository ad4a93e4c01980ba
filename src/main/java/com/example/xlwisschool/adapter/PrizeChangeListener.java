/*
 * Starts an exchange for the prize at a fixed list position by passing that item's id to the
 * adapter's exchange method.
 */
package com.example.xlwisschool.adapter;

import android.view.View;

class PrizeChangeListener implements View.OnClickListener{
	
	final PrizeAdapter adapter;
	private final int position;

	PrizeChangeListener(PrizeAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View view) {
		adapter.exchange(adapter.items.get(position).id);
	}
}
