/*
 * Lists the user's sign-in records in a pull-to-refresh, load-more XListView and lets the user
 * sign in. signList starts with a placeholder row whose fields hold column labels, and
 * addSignRecords appends the records of each page after it. loadPage leaves the request in the
 * loginInfo field (user id, page, page size 8) and starts SignRecordLoadTask with the activity;
 * signIn does the same with drawBean and UserSignTask. currentPage holds the last requested page:
 * a refresh resets it to 1 and load-more increments it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.SignRecordAdapter;
import com.example.xlwisschool.bean.DrawBean;
import com.example.xlwisschool.bean.SignBean;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.xview.XListView;
import com.example.xlwisschool.ui.xview.XListViewListener;

import java.util.ArrayList;

public class SignRecordActivity extends Activity implements View.OnClickListener,XListViewListener{
	
	private RelativeLayout returnLayout,signLayout;
	
	
	/*列表类*/
	XListView listView;
    SignRecordAdapter adapter;
	/**
	 * One-based page counter, sent as a string in every list request.
	 */
	int currentPage = 1;
	ArrayList<SignBean> signList;
	/**
	 * Header row kept at index 0 of signList, so the real record count is signList.size() minus 1.
	 */
	private SignBean placeholderSign;
	
	LoginInfo loginInfo;
	DrawBean drawBean;
	
	
	/**
	 * 停止刷新与加载提示
	 */
	final void finishLoading() {
		// Both the pull-down and pull-up indicators are stopped together, so this works after
		// either kind of load ends.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("加载");
	}
	
	
	public void initViews(){
		returnLayout = (RelativeLayout) findViewById(R.id.sign_return);
		returnLayout.setOnClickListener(this);
		
		signLayout = (RelativeLayout) findViewById(R.id.sign_sign);
		signLayout.setOnClickListener(this);
		
		listView = (XListView) findViewById(R.id.sign_list);
		// Without this the pull-up gesture would never reach onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		signList = new ArrayList<SignBean>();
		currentPage = 1;
		signList.clear();
		placeholderSign = new SignBean();
		placeholderSign.sign_point = "签到获得积分";
		placeholderSign.sign_time = "签到时间";
		// The placeholder is added before the first page loads so that it stays at index 0 ahead
		// of any records.
		signList.add(placeholderSign);
        loadPage(currentPage+"");//刚开始默认加载页面
	}
	
	/**
	 * 加载签到列表数据
	 * @param page
	 */
	void loadPage(final String page){
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefUtil.getInstance(this).getUserId();
		loginInfo.page = page;
		// Size is fixed at 8 per page; after two pages, onLoadMore sends page "3".
		loginInfo.pagesize = "8";
		/*列表任务*/
		new SignRecordLoadTask(this).execute("");
	}
	
	
	/**
	 * Appends in the given order with no duplicate check and does not notify the adapter; the
	 * caller must refresh the list view.
	 */
	public void addSignRecords(final ArrayList<SignBean> beans) {
		for(int i=0;i<beans.size();i++)
			signList.add(beans.get(i));
	}
	
	
	@Override
	public void onRefresh() {
		currentPage = 1;
		// The list is emptied and the placeholder re-added before reloading, so during a refresh
		// only the header row is shown.
		signList.clear();
		placeholderSign = new SignBean();
		placeholderSign.sign_point = "签到获得积分";
		placeholderSign.sign_time = "签到时间";
		signList.add(placeholderSign);
		// Guarded because adapter may still be null, for example on a refresh before any adapter
		// is attached.
		if (adapter != null)
			adapter.notifyDataSetChanged();
		loadPage(currentPage+"");
	}

	
	
	@Override
	public void onLoadMore() {
		// The counter advances before the request, e.g. from 1 to 2 on the first pull-up.
		currentPage = currentPage + 1;
		loadPage(currentPage+"");
	}

	
	
	/**
	 * 增加签到记录
	 */
	void signIn(){
		// The dialog is shown before the task starts, so it covers the whole sign-in request.
		LoadingDialog.show(this, "正在执行签到...");
		drawBean = new DrawBean();
		drawBean.userid = PrefUtil.getInstance(this).getUserId();
		/*签到任务*/
		new UserSignTask(this).execute("");
	}

	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.sign_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.sign_sign:
			signIn();
			break;
		default:break;
		}
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sign_record);
		initViews();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

}
