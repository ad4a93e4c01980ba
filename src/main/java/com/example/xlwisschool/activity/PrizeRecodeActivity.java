/*
 * Lists the prizes the current user has exchanged. initViews looks up the views, shows the loading
 * animation and calls loadRecords, which builds a PrizePara carrying only the user id and starts a
 * PrizeRecodeChangeTask. The layout reuses the view ids exchange_return, prize_list and
 * prize_loading that PrizeActivity also uses.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.PrizeRecordAdapter;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.model.input.PrizePara;
import com.example.xlwisschool.model.out.PrizeChangeResult;

import java.util.ArrayList;

public class PrizeRecodeActivity extends Activity implements OnClickListener {

	private RelativeLayout returnLayout;
	ListView recordList;
	GifView loadingView;
	private String userName = null;
	private ArrayList<PrizeBean> records;
	PrizeRecordAdapter recordAdapter;
	PrizeChangeResult changeResult;
	PrizePara queryParams;
	
	public void initViews(){
		returnLayout = (RelativeLayout)findViewById(R.id.exchange_return);
		returnLayout.setOnClickListener(this);
		recordList = (ListView)findViewById(R.id.prize_list);
		loadingView = (GifView) findViewById(R.id.prize_loading);
		loadingView.setGifImage(R.drawable.load);
		records = new ArrayList<PrizeBean>();
		userName = PrefUtil.getInstance(this).getUsername();
		loadingView.setVisibility(View.VISIBLE);
		loadRecords();
	}
	
	public void loadRecords(){
		queryParams = new PrizePara();
		// Only userid is set: unlike MyPrizeRecordActivity, no page or page size is sent.
		queryParams.userid = PrefUtil.getInstance(this).getUserId();
		new PrizeRecodeChangeTask(this).execute("");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exchange_return:
			// Undoes the addActivity call in onCreate; finish then returns to whichever screen
			// opened this one.
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.prize_record);
		MyApplication.create(this).addActivity(this);
		initViews();
	}
}
