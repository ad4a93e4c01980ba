/*
 * Lets the user pick a city in two steps: a province list loaded through CityDbUtil, then that
 * province's cities, which slide in on a second list. Choosing a city returns result code 20 with
 * two extras. "cityname" holds the province and city joined. "city" holds the city or, for generic
 * district entries, the province. Going back, or choosing while a name is empty, returns without
 * that code, so callers that check for 20 change nothing.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.CityAdapter;
import com.example.xlwisschool.bean.CityItemBean;
import com.example.xlwisschool.util.CityDbUtil;

import java.util.List;

public class SelectPlaceActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private RelativeLayout returnLayout;
	private Intent intent;
	private String title;
	private ListView provinceList;
	private ListView cityList;

	private CityAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	private List<CityItemBean> provinces;
	private List<CityItemBean> cities;
	private String selectedProvince;
	private String selectedCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_place);
		MyApplication.create(this).addActivity(this);
		initViews();
	}

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.splace_return);
		returnLayout.setOnClickListener(this);
		provinceList = (ListView) findViewById(R.id.provice_list);
		provinceList.setOnItemClickListener(this);
		cityList = (ListView) findViewById(R.id.city_list);
		cityList.setOnItemClickListener(this);

		provinces = CityDbUtil.getProvinces(this);

		provinceAdapter = new CityAdapter(this, provinces);

		provinceList.setAdapter(provinceAdapter);

		intent = getIntent();
		title = intent.getStringExtra("title");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.splace_return:
			// Balances the addActivity call in onCreate before finishing.
			MyApplication.create(this).removeActivity(this);
			finish();
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (parent.getId() == R.id.provice_list) {
			// Each province tap replaces cities and the city adapter, so later city taps index the
			// latest province's list.
			cityList.setVisibility(View.VISIBLE);
			this.selectedProvince = provinces.get(position).getName();
			cities = CityDbUtil.getCities(this, provinces.get(position)
					.getPcode());
			cityAdapter = new CityAdapter(this, cities);

			cityList.setAdapter(cityAdapter);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.left_move);
			cityList.startAnimation(animation);

		}
		if (parent.getId() == R.id.city_list) {

			// cities is assigned only by a province tap, and this reads it at the position the
			// adapter showed.
			selectedCity = cities.get(position).getName();

			if (selectedProvince != null && !selectedProvince.equals("")
					&& selectedCity != null && !selectedCity.equals("")) {
				intent = new Intent();
				// Example: province "湖南" and city "长沙" give cityname "湖南长沙" and city "长沙".
				intent.putExtra("cityname", selectedProvince + selectedCity);
				// generic district entries fall back to the province name
				if (selectedCity.toString().trim().equals("市辖区")
						|| selectedCity.toString().trim().equals("县")
						|| selectedCity.toString().trim().equals("市")) {
					// Example: province "北京" with city "市辖区" returns city "北京".
					intent.putExtra("city", selectedProvince.toString().trim());
				} else
					intent.putExtra("city", selectedCity.toString().trim());
				this.setResult(20, intent);
			}
			// Finishes even when no result was set, which the caller receives as RESULT_CANCELED.
			finish();
		}

	}

}
