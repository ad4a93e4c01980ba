/*
 * Holds the image, name, points and exchange-button views of one prize row, found when
 * PrizeAdapter inflates it. The button is a TextView that PrizeAdapter gives a click listener on
 * each bind.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class PrizeHolder {

	final PrizeAdapter adapter;
	ImageView image;
	TextView name;
	TextView point;
	TextView changeButton;
	
	public PrizeHolder(PrizeAdapter adapter,View view){
		this.adapter = adapter;
		
		image = ((ImageView) view.findViewById(R.id.prize_img));
		name = ((TextView)view.findViewById(R.id.prize_name_tv));
		point = ((TextView)view.findViewById(R.id.prize_point_tv));
		changeButton = ((TextView)view.findViewById(R.id.prize_change_bt));
		
	}
}
