/*
 * Shows the stored chat history between two users. The caller passes the "userid" and "friend"
 * extras. initViews reads them, asks ChatDao for the matching ChatBean list and binds that list to
 * the ListView through ChatRecordAdapter. onCreate registers the screen with MyApplication before
 * building the views, and a click on the top bar unregisters it and finishes.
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

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.ChatRecordAdapter;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.db.ChatDao;

import java.util.ArrayList;

public class ChartRecordActivity extends Activity implements OnClickListener {

	private RelativeLayout chatTopLayout;
	private ListView listView;
	private Intent intent;
	private ChatRecordAdapter adapter;
	private ArrayList<ChatBean> chatBeans;
	private String userId;
	private String friendId;

	public void initViews() {
		chatTopLayout = (RelativeLayout) findViewById(R.id.chatcord_top_l);
		chatTopLayout.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.chatcord_list);
		// The empty list is replaced two lines below by the DAO result, so the adapter is bound to
		// whatever queryChats returns.
		chatBeans = new ArrayList<ChatBean>();
		intent = this.getIntent();
		userId = intent.getStringExtra("userid");
		friendId = intent.getStringExtra("friend");
		chatBeans = ChatDao.getInstance().queryChats(this, userId, friendId);
		adapter = new ChatRecordAdapter(this, chatBeans);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chatcord_top_l:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chat_record);
		MyApplication.create(this).addActivity(this);
		initViews();
	}

}
