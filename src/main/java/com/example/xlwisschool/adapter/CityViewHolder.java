/*
 * Caches a city row's name and code text views. They are looked up once, so CityAdapter can refill
 * them without searching the row again.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class CityViewHolder {
	final CityAdapter adapter;
	TextView nameView;
	TextView codeView;

	public CityViewHolder(CityAdapter adapter, View view) {
		this.adapter = adapter;
		nameView = (TextView) view.findViewById(R.id.city_name);
		codeView = (TextView) view.findViewById(R.id.city_code);
	}
}
