/*
 * Shows the list of prizes that can be exchanged and links to the user's exchange records. Opening
 * the screen shows the loading animation and starts a PrizeChangeTask. The record button opens
 * PrizeRecodeActivity on top, and the return button unregisters and closes this screen.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.PrizeAdapter;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.model.out.PrizeChangeResult;

import java.util.ArrayList;

public class PrizeActivity extends Activity implements OnClickListener {

	ListView prizeList;
	GifView loadingView;
	private String userName = null;
	private ArrayList<PrizeBean> prizeBeans;
	private Intent intent;
	PrizeChangeResult changeResult;
	PrizeAdapter prizeAdapter;
	private RelativeLayout returnLayout;
	private RelativeLayout recordLayout;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.exchange_return);
		returnLayout.setOnClickListener(this);
		recordLayout = (RelativeLayout) findViewById(R.id.prize_recod);
		recordLayout.setOnClickListener(this);
		prizeList = (ListView) findViewById(R.id.prize_list);
		loadingView = (GifView) findViewById(R.id.prize_loading);
		loadingView.setGifImage(R.drawable.load);
		prizeBeans = new ArrayList<PrizeBean>();
		userName = PrefUtil.getInstance(this).getUsername();
		// The loading animation is made visible before the task is started.
		loadingView.setVisibility(View.VISIBLE);
		loadPrizes();
	}

	public void loadPrizes() {
		// Each call starts a new task; nothing here stops two from running at once.
		new PrizeChangeTask(this).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prize_recod:
			// This screen is not finished, so leaving the record screen returns here.
			intent = new Intent(this, PrizeRecodeActivity.class);
			startActivity(intent);
			break;
		case R.id.exchange_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.prize);
		MyApplication.create(this).addActivity(this);
		initViews();
	}

}
