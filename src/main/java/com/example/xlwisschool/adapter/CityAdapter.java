/*
 * List adapter that shows each CityItemBean's name in a row inflated from city_item_view. Rows are
 * reused through a CityViewHolder stored as the view tag. The bean's pcode is written into a code
 * view that is then hidden, so the value stays with the row without being shown.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.CityItemBean;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	CityViewHolder holder;
	private Context context;
	private List<CityItemBean> cities;

	public CityAdapter(Context context, List<CityItemBean> cities) {
		this.context = context;
		this.cities = cities;
	}

	public int getCount() {
		return this.cities.size();
	}

	public Object getItem(int pos) {
		return this.cities.get(pos);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		// New rows get a fresh holder and recycled rows reuse the one in their tag, so the tag
		// must hold a CityViewHolder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.city_item_view, null);
			holder = new CityViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}

		// A null entry leaves a recycled row showing the city it last displayed.
		if (cities.get(position) != null) {
			holder.nameView.setText(cities.get(position).getName().toString());
			holder.codeView.setText(cities.get(position).getPcode());
			holder.codeView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
