/*
 * Lets the user see the friend groups taken from FriendActivity.groups and add a new one.
 * initViews fills the list and sets a long-click listener. The add area opens a dialog whose
 * confirm button goes to GroupNameSubmitListener. addGroup shows a loading dialog, fills loginInfo
 * with the stored user id and the given name, then starts AddGroupTask.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.GroupAdapter;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.DialogHelper;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.InvokeResult;

import java.util.ArrayList;

public class ManageGroupActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout, addLayout;

	ListView groupList;
	private String userName = null;
	ArrayList<GroupBean> groups;
	GroupBean newGroup;
	GroupAdapter groupAdapter;
	LoginInfo loginInfo;
	LayoutInflater inflater;
	int position;
	/**
	 * Built at field initialization, so it exists before onCreate runs.
	 */
	Handler handler = new ManageGroupHandler(this);

	public void initViews() {

		inflater = LayoutInflater.from(this);
		returnLayout = (RelativeLayout) findViewById(R.id.group_return);
		returnLayout.setOnClickListener(this);

		addLayout = (RelativeLayout) findViewById(R.id.group_add);
		addLayout.setOnClickListener(this);

		groupList = (ListView) findViewById(R.id.group_list);
		groups = new ArrayList<GroupBean>();
		userName = PrefUtil.getInstance(this).getUsername();

		// groups now refers to FriendActivity's own list, so the list made above is dropped.
		// Removing index 0 also removes that group from FriendActivity.groups, and each run of
		// initViews removes one more first entry.
		groups = FriendActivity.groups;
		if (groups.size() > 0) {
			groups.remove(0);
		}

		groupAdapter = new GroupAdapter(this, groups);
		groupList.setAdapter(groupAdapter);
		groupList.setOnItemLongClickListener(new GroupLongClickListener(this));

	}

	AddFriendBean friend;

	InvokeResult result;

	/**
	 * loginInfo is filled before the task starts, and the task gets only an empty string as its
	 * argument.
	 */
	public void addGroup(String group_name) {
		LoadingDialog.show(this, "正在添加分组....");
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefUtil.getInstance(this).getUserId();
		loginInfo.group_name = group_name;
		new AddGroupTask(this).execute("");


	}

	EditText groupNameEdit;
	String groupName;

	public void showAddGroupDialog() {
		View view = inflater.inflate(R.layout.add_group, null);
		DialogHelper.show(this, view);
		// Kept in a field so the edit box can still be reached after this method returns.
		groupNameEdit = (EditText) view.findViewById(R.id.group_et);

		view.findViewById(R.id.exit_sure).setOnClickListener(
				new GroupNameSubmitListener(this));
		view.findViewById(R.id.exit_cansle).setOnClickListener(
				new ManageGroupClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.manage_group);
		// Added to MyApplication here and removed in onClick before finish.
		MyApplication.create(this).addActivity(this);
		initViews();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.group_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.group_add:
			showAddGroupDialog();
			break;

		default:
			break;
		}

	}

}
