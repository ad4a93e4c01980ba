/*
 * Holds the views of one exchanged-prize row, looked up when PrizeRecordAdapter inflates it. These
 * are the image, name and points that the adapter fills, plus a private button view found by the
 * same id that PrizeHolder uses.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class PrizeRecordHolder {

	final PrizeRecordAdapter adapter;
	ImageView image;
	TextView name;
	TextView point;
	private TextView changeButton;
	
	public PrizeRecordHolder(PrizeRecordAdapter adapter,View view){
		this.adapter = adapter;
		
		image = ((ImageView) view.findViewById(R.id.prize_img));
		name = ((TextView)view.findViewById(R.id.prize_name_tv));
		point = ((TextView)view.findViewById(R.id.prize_point_tv));
		changeButton = ((TextView)view.findViewById(R.id.prize_change_bt));
		
	}
}
