/*
 * Shows a titled grid of school module items: the title comes from the "title" extra, the items
 * come from MyApplication.getSchoolMenuItems, and clicks go to ModuleItemClickListener. The
 * activity adds itself to MyApplication on create and removes itself before finishing when the
 * return area is tapped.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.GridAdapter;
import com.example.xlwisschool.bean.GrideItemBean;

import java.util.ArrayList;

/**
 * 功能模块显示界面
 *
 */
public class MainAddActivity extends Activity implements View.OnClickListener {

	private GridView gridView;
    private RelativeLayout returnLayout;
    private String title;
    private TextView titleView;
    /**
     * Static, so items and gridAdapter are shared by every instance and keep the values of the
     * last screen built.
     */
    static ArrayList<GrideItemBean> items;
    static GridAdapter gridAdapter;
    Intent intent;
	public void initViews(){
		returnLayout = (RelativeLayout) findViewById(R.id.add_return);
		returnLayout.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.m_add_grid);
		titleView = (TextView) findViewById(R.id.add_title);
		title = getIntent().getStringExtra("title");
		titleView.setText(title);
		if (items == null) {
			items = new ArrayList<GrideItemBean>();
		} else {
			items.clear();
		}
		// Replaces the reference with the application's list; the clear above acts only on the
		// earlier list object.
		items = MyApplication.create(this).getSchoolMenuItems();

		gridAdapter = new GridAdapter(this, items);
		gridView.setAdapter(gridAdapter);
		
		gridView.setOnItemClickListener(new ModuleItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_add);

		// Registered before initViews; onClick removes it again before finish.
		MyApplication.create(this).addActivity(this);
		initViews();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}

	}
}
