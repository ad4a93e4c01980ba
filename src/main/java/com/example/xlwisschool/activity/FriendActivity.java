/*
 * Shows the user's friends in grouped, expandable form, with the user's head image and name at the
 * top. Every onResume calls loadFriends. It shows a loading dialog, fills loginInfo with the
 * stored user id and runs FriendLoadTask. refreshFriends does the same with FriendRequestTask and
 * no dialog. Tapping a friend opens UserBaseMsgActivity with that friend's bean. The header views
 * open group management, friend requests and nearby users.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.FriendExpandableAdapter;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.RoundAngleImageView;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;

import java.util.ArrayList;

public class FriendActivity extends Activity implements OnClickListener {

	ExpandableListView friendList;
	FriendExpandableAdapter friendAdapter;
	private Intent intent;
	private Bundle bundle;

	/**
	 * These lists are static, and FriendReqestActivity builds its adapter from friendRequests.
	 * That screen therefore sees whatever this activity last stored there.
	 */
	public static ArrayList<GroupBean> groups;
	public static ArrayList<GroupAndChildBean> friendRequests;

	/**
	 * Indexed as childList.get(groupPosition).get(childPosition) in openFriendDetail, so its outer
	 * order must match the group order the list shows.
	 */
	ArrayList<ArrayList<GroupAndChildBean>> childList;
	ArrayList<GroupBean> groupList;

	private LayoutInflater inflater;

	private RoundAngleImageView userIcon;
	private TextView manageGroupView;
	private TextView userNameView;
	private RelativeLayout returnLayout;
	private RelativeLayout nearLayout;
	TextView requestView;

	/**
	 * Rebuilt with the current user id right before each task is started.
	 */
	LoginInfo loginInfo;

	int deletedIndex;

	GroupBean group;

	private Handler handler = new FriendDeleteHandler(this);

	void loadFriends() {
		LoadingDialog.show(this, "正在获取好友数据");
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefUtil.getInstance(this).getUserId();
		new FriendLoadTask(this).execute("");
	}

	void refreshFriends() {
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefUtil.getInstance(this).getUserId();
		new FriendRequestTask(this).execute("");
	}

	public void initViews() {
		inflater = LayoutInflater.from(this);

		returnLayout = (RelativeLayout) findViewById(R.id.friend_return);
		returnLayout.setOnClickListener(this);

		manageGroupView = (TextView) findViewById(R.id.manage_group_tv);
		manageGroupView.setOnClickListener(this);

		requestView = (TextView) findViewById(R.id.manage_request_tv);
		requestView.setOnClickListener(this);

		userIcon = (RoundAngleImageView) findViewById(R.id.user_icon);

		Bitmap headIcon = PrefUtil.getInstance(this).getHeadImage();
		if (headIcon != null)
			userIcon.setImageBitmap(headIcon);

		userNameView = (TextView) findViewById(R.id.user_name);
		userNameView.setText(PrefUtil.getInstance(this).getUsername());

		nearLayout = (RelativeLayout) findViewById(R.id.friend_near);
		nearLayout.setOnClickListener(this);

		friendList = (ExpandableListView) findViewById(R.id.friend_list);

		childList = new ArrayList<ArrayList<GroupAndChildBean>>();
		// The static lists are replaced with new empty ones on every onCreate. A
		// FriendReqestActivity built after this binds to the new list object.
		friendRequests = new ArrayList<GroupAndChildBean>();

		groups = new ArrayList<GroupBean>();
		friendList.setOnChildClickListener(new FriendChildClickListener(this));
	}

	/**
	 * Passes the chosen friend as a Serializable under "userdetail" with "state" set to "friend".
	 * FriendNearActivity uses the same keys with "nearfriend".
	 */
	public void openFriendDetail(int groupPosition, int childPosition) {
		intent = new Intent(this, UserBaseMsgActivity.class);
		bundle = new Bundle();
		bundle.putSerializable("userdetail", childList.get(groupPosition).get(
				childPosition));
		intent.putExtras(bundle);
		intent.putExtra("state", "friend");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.friend_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.manage_group_tv:
			intent = new Intent(this, ManageGroupActivity.class);
			startActivity(intent);
			break;
		case R.id.manage_request_tv:
			intent = new Intent(this, FriendReqestActivity.class);
			startActivity(intent);
			break;
		case R.id.friend_near:
			intent = new Intent(this, FriendNearActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myfriend);
		initViews();
	}

	@Override
	protected void onResume() {
		// Loading here rather than in onCreate refetches the friends each time the screen returns
		// to the front, for example after group management or after a handled request.
		super.onResume();
		loadFriends();
	}

}
