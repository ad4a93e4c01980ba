/*
 * Manages two grids of consult topics. Each grid is loaded from its own ChatDao table:
 * AppConfig.consultDb for the available topics and AppConfig.conselectDb for the selected ones.
 * Long presses on the available grid go to ConsultLongClickListener and taps on the selected grid
 * go to ConsultItemClickListener. The lists and adapters are static, and every initViews replaces
 * them with fresh query results bound to the current grids.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.ConsultGridAdapter;
import com.example.xlwisschool.bean.ConsultTitleBean;
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.db.ChatDao;

import java.util.ArrayList;

public class ConsultAddActivity extends Activity implements OnClickListener {

	static ArrayList<ConsultTitleBean> availableConsults;
	static ArrayList<ConsultTitleBean> selectedConsults;

	static ConsultGridAdapter availableAdapter;
	static ConsultGridAdapter selectedAdapter;

	private RelativeLayout returnLayout;

	private GridView availableGrid;
	private GridView selectedGrid;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.consult_return);
		returnLayout.setOnClickListener(this);

		availableGrid = (GridView) findViewById(R.id.m_consult_grid);
		selectedGrid = (GridView) findViewById(R.id.m_consultsel_grid);
		// Whichever branch runs, the list is then replaced by the query result, so the grid shows
		// what the table holds.
		if (availableConsults == null) {
			availableConsults = new ArrayList<ConsultTitleBean>();
		} else {
			availableConsults.clear();
		}
		availableConsults = ChatDao.queryConsultTitles(this,
				AppConfig.consultDb);
		availableAdapter = new ConsultGridAdapter(this, availableConsults);
		availableGrid.setAdapter(availableAdapter);
		availableGrid.setOnItemLongClickListener(new ConsultLongClickListener(
				this));
		if (selectedConsults == null) {
			selectedConsults = new ArrayList<ConsultTitleBean>();
		} else {
			selectedConsults.clear();
		}
		selectedConsults = ChatDao.queryConsultTitles(this,
				AppConfig.conselectDb);
		selectedAdapter = new ConsultGridAdapter(this, selectedConsults);
		selectedGrid.setAdapter(selectedAdapter);
		selectedGrid.setOnItemClickListener(new ConsultItemClickListener(this));

	}

	/**
	 * Updates memory and storage together. The bean appears in the selected grid at once and is
	 * written to conselectDb with its name and _id. Nothing here removes it from the available
	 * side.
	 */
	public void addSelected(ConsultTitleBean bean) {
		selectedConsults.add(bean);
		selectedAdapter.notifyDataSetChanged();
		ContentValues values = new ContentValues();
		values.put("name", bean.name);
		values.put("_id", bean._id);
		ChatDao.insertValues(this, AppConfig.conselectDb, values);
	}

	/**
	 * Same steps as addSelected, but for the available list, its adapter and consultDb.
	 */
	public void addAvailable(ConsultTitleBean bean) {
		availableConsults.add(bean);
		availableAdapter.notifyDataSetChanged();
		ContentValues values = new ContentValues();
		values.put("name", bean.name);
		values.put("_id", bean._id);
		ChatDao.insertValues(this, AppConfig.consultDb, values);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consult_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.consult_add);
		MyApplication.create(this).addActivity(this);
		initViews();
	}

}
