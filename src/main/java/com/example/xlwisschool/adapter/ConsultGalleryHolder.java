/*
 * Keeps a gallery cell's name and id text views, found when ConsultGalleryAdapter inflates the
 * cell so later binds skip the lookups.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class ConsultGalleryHolder {

	final ConsultGalleryAdapter adapter;
	
	TextView name;
	TextView id;
	
	public ConsultGalleryHolder(ConsultGalleryAdapter adapter,View view){
		
		this.adapter = adapter;
		
		name = ((TextView) view.findViewById(R.id.consult_name));
		id = ((TextView) view.findViewById(R.id.consult_id));
	}
}
