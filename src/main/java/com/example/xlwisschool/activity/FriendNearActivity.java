/*
 * Pages through nearby users in an XListView that supports pull to refresh and load more. loadPage
 * builds loginInfo from the stored user id and school with a page size of 8, then runs
 * FriendNearLoadTask. addFriends appends a page to nearFriends. onResume and onRefresh go back to
 * page 1 and clear the list, while onLoadMore advances the page counter, so results build up
 * across pages.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.FriendNearAdapter;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.xview.XListView;
import com.example.xlwisschool.ui.xview.XListViewListener;
import com.example.xlwisschool.util.PrefUtil;

import java.util.ArrayList;

public class FriendNearActivity extends Activity implements OnClickListener,
		XListViewListener {

	private Intent intent;
	private Bundle bundle;

	LoginInfo loginInfo;

	XListView nearList;

	ArrayList<FriendBean> nearFriends;

	FriendNearAdapter nearAdapter;

	private RelativeLayout returnLayout;

	private int page = 1;

	/**
	 * Ends both the refresh and the load-more animation, whichever one started the request.
	 */
	final void finishLoading() {
		nearList.stopRefresh();
		nearList.stopLoadMore();
		nearList.setRefreshTime("加载");
	}

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.friend_return);
		returnLayout.setOnClickListener(this);
		nearList = (XListView) findViewById(R.id.friend_list);
		nearList.setPullLoadEnable(true);
		nearList.setXListViewListener(this);
		nearFriends = new ArrayList<FriendBean>();
		nearList.setOnItemClickListener(new FriendNearItemClickListener(this));
	}

	public void openFriendDetail(int i) {
		intent = new Intent(this, UserBaseMsgActivity.class);
		bundle = new Bundle();
		// list positions are offset by one because of the header view
		bundle.putSerializable("userdetail", nearFriends.get(i - 1));
		intent.putExtras(bundle);
		intent.putExtra("state", "nearfriend");
		startActivity(intent);
	}

	void loadPage(String p) {
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefUtil.getInstance(this).getUserId();
		loginInfo.shool = PrefUtil.getInstance(this).getUserSchool();
		loginInfo.page = p;
		loginInfo.pagesize = "8";
		FriendNearLoadTask task = new FriendNearLoadTask(this);
		task.execute("");
	}

	public void addFriends(ArrayList<FriendBean> friends) {
		// Appends rather than replaces, so after page 1 and page 2 of 8 each, the list holds up to
		// 16 entries.
		for (int i = 0; i < friends.size(); i++)
			nearFriends.add(friends.get(i));
	}

	@Override
	public void onRefresh() {
		page = 1;
		nearFriends.clear();
		if (nearAdapter != null)
			nearAdapter.notifyDataSetChanged();
		loadPage(page + "");
	}

	@Override
	public void onLoadMore() {
		// The counter moves before the request, for example from 1 to 2, and is not moved back
		// here if the load returns nothing.
		page += 1;
		loadPage(page + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.friend_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myfriendnear);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same reset as onRefresh, so returning to this screen always starts again from page 1.
		page = 1;
		nearFriends.clear();
		if (nearAdapter != null)
			nearAdapter.notifyDataSetChanged();
		loadPage(page + "");
	}

}
