/*
 * Shows the user's prize records in a paged pull-to-refresh list whose first row is a fixed
 * header. initViews builds the header, shows the loading animation and requests page 1. onRefresh
 * starts over from page 1 and onLoadMore asks for the next page, both through loadPage, which
 * replaces prizePara and starts a PrizeRecordLoadTask. prizeInfos is the shared row list: the
 * header stays at index 0 and appendRecords adds fetched rows after it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.PointAdapter;
import com.example.xlwisschool.bean.PrizeInfo;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.model.input.PrizePara;
import com.example.xlwisschool.model.out.PrizeResult;
import com.example.xlwisschool.ui.xview.XListView;
import com.example.xlwisschool.ui.xview.XListViewListener;

import java.util.ArrayList;

public class MyPrizeRecordActivity extends Activity implements
		OnClickListener, XListViewListener {

	private RelativeLayout returnLayout;
	XListView recordList;
	ArrayList<PrizeInfo> prizeInfos;
	PointAdapter recordAdapter;
	GifView loadingView;
	PrizePara prizePara;
	private String userName = null;
	/**
	 * Next page to request, 1-based: onRefresh resets it and onLoadMore advances it, so two
	 * load-more gestures after the first load ask for page 3.
	 */
	private int pageIndex = 1;
	PrizeResult prizeResult;
	private PrizeInfo headerInfo;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.recod_return);
		returnLayout.setOnClickListener(this);
		recordList = (XListView) findViewById(R.id.record_list);
		recordList.setPullLoadEnable(true);
		recordList.setXListViewListener(this);
		loadingView = (GifView) findViewById(R.id.point_loading);
		loadingView.setGifImage(R.drawable.load);
		prizeInfos = new ArrayList<PrizeInfo>();
		userName = PrefUtil.getInstance(this).getUsername();
		// First row serves as the column header of the list
		headerInfo = new PrizeInfo();
		headerInfo.prize_name = "奖励";
		headerInfo.inputtime = "操作时间";
		prizeInfos.add(headerInfo);
		loadingView.setVisibility(View.VISIBLE);
		loadPage(pageIndex + "","");
	}

	public void loadPage(String page,String pageSize) {
		prizePara = new PrizePara();
		prizePara.userid = PrefUtil.getInstance(this).getUserId();
		prizePara.page = page;
		// Eight records per page, so a full first page leaves nine rows in prizeInfos counting the
		// header.
		prizePara.pagesize = "8";
		new PrizeRecordLoadTask(this).execute("");
	}

	public void appendRecords(ArrayList<PrizeInfo> records) {
		// Appends in received order, keeping the header first and earlier pages above later ones.
		for (int i = 0; i < records.size(); i++) {
			prizeInfos.add(records.get(i));
		}
	}

	final void stopRefresh() {
		// Ends both the refresh and the load-more indicators, so one call serves either gesture.
		recordList.stopRefresh();
		recordList.stopLoadMore();
		recordList.setRefreshTime("\u9352\u6c2c\u57b0");
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		// The same headerInfo object is re-added after clearing, so the header survives every
		// refresh. The null check covers a refresh that happens before any adapter exists.
		prizeInfos.clear();
		prizeInfos.add(headerInfo);
		if (recordAdapter != null)
			recordAdapter.notifyDataSetChanged();
		loadPage(pageIndex + "","");
	}

	@Override
	public void onLoadMore() {
		pageIndex += 1;
		loadPage(pageIndex + "","");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recod_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because Android rejects window features requested after
		// content is set; initViews then needs the inflated layout for its lookups.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_prize_record);
		MyApplication.create(this).addActivity(this);
		initViews();
	}

}
