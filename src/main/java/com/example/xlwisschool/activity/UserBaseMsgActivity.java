/*
 * Shows a read-only profile of either a friend or a nearby user and, for friends, lets the user
 * change the remark and group. The "state" extra of the launching intent selects the source:
 * "friend" reads a GroupAndChildBean with a nested moreinfo, "nearfriend" reads a FriendBean with
 * flat fields, and only the friend case shows the remark row. alertRemark and alertGroup each show
 * a loading dialog, fill the shared alertBean field and start a task given the activity. The group
 * picker and remark dialog both rely on the inflater set at the end of initViews.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.GroupPickAdapter;
import com.example.xlwisschool.bean.AlertBean;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.util.DialogHelper;
import com.example.xlwisschool.util.ImageLoader;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.ui.RoundAngleImageView;

import java.util.ArrayList;

public class UserBaseMsgActivity extends Activity implements View.OnClickListener{
	
	private RelativeLayout returnLayout;
	
	/**
	 * These fields are only filled from the passed profile; nothing here reads them back.
	 */
	private EditText nickEdit,sexEdit,birthdayEdit;
	
	private EditText schoolEdit,deptEdit,classDateEdit,inSchoolEdit;
	
	private EditText educationEdit,marryEdit,startEdit;
	
	private RoundAngleImageView headImage;
	
	/***
	 * 备注与分组修改相关
	 */
	EditText remarkEdit;
	private Button remarkButton;
	private Button alertGroupButton;
	
	/***
	 * 备注名输入
	 */
	EditText remarkNameEdit;
	private LayoutInflater inflater;//定义layout管理工具
	/**
	 * Replaced with a fresh copy each time the group button is pressed.
	 */
	private ArrayList<GroupBean> groupList;
	
	/***
	 * 分组列表相关
	 */
	EditText divideGroupEdit;
	
	/***
	 * 安卓端图片加载工具
	 */
	private ImageLoader imageLoader;
	
	
	private Intent intent;
	/**
	 * Set only when state is "friend"; alertRemark reads its moreinfo.userid, so remarks can only
	 * be changed in that case.
	 */
	GroupAndChildBean friendDetail;
	private FriendBean nearFriend;
	
	/**
	 * Shared by the remark and group tasks; each call builds a new one, so the latest request
	 * overwrites the previous one.
	 */
	AlertBean alertBean;
	private LinearLayout remarkLayout;
	private String state;
	String newRemark,newGroupName;
	
	
	public void initViews(){
		imageLoader = new ImageLoader(this);
		returnLayout = (RelativeLayout) findViewById(R.id.user_return);
		returnLayout.setOnClickListener(this);
		
		nickEdit = (EditText) findViewById(R.id.nick_tv);
		sexEdit = (EditText) findViewById(R.id.sex_tv);
		birthdayEdit = (EditText) findViewById(R.id.birthday_tv);
		headImage = (RoundAngleImageView) findViewById(R.id.userhead_iv);
		
		schoolEdit = (EditText) findViewById(R.id.school_tv);
		deptEdit = (EditText) findViewById(R.id.dept_tv);
		classDateEdit = (EditText) findViewById(R.id.classdate_tv);
		inSchoolEdit = (EditText) findViewById(R.id.inschool_tv);
		
		educationEdit = (EditText) findViewById(R.id.education_tv);
		marryEdit = (EditText) findViewById(R.id.marry_tv);
		startEdit = (EditText) findViewById(R.id.start_tv);
		
		/***
		 * 分组列表
		 */
		groupList = new ArrayList<GroupBean>();
		
		/***
		 * 用户好友分组名
		 */
		divideGroupEdit = (EditText) findViewById(R.id.divid_group_tv);
		
		remarkLayout = (LinearLayout) findViewById(R.id.remark_linear);
		
		intent = getIntent();
		/**
		 * 普通好友或附近好友跳转
		 */
		state = intent.getStringExtra("state");
		// The caller must supply "state", because equals is called on it directly; a value other
		// than the two handled leaves both beans null.
		if(state.equals("friend")){
			remarkLayout.setVisibility(View.VISIBLE);
			// The cast bean may be null, which is why the fill-in blocks below check it.
			friendDetail = (GroupAndChildBean) intent.getSerializableExtra("userdetail");
		}
		else if(state.equals("nearfriend")){
			// GONE rather than INVISIBLE, so the hidden remark row takes no space.
			remarkLayout.setVisibility(View.GONE);
			nearFriend = (FriendBean) intent.getSerializableExtra("userdetail");
		}
		
		remarkEdit = (EditText) findViewById(R.id.remark_tv);
		remarkButton = (Button) findViewById(R.id.remark_bt);
		remarkButton.setOnClickListener(this);
		
		alertGroupButton = (Button) findViewById(R.id.alert_group);
		alertGroupButton.setOnClickListener(this);
		
		// The friend profile data sits under moreinfo, while remark and group_name are read from
		// the outer bean.
		if(state.equals("friend") && friendDetail != null){
			nickEdit.setText(friendDetail.moreinfo.name);
			sexEdit.setText(friendDetail.moreinfo.sex);
			birthdayEdit.setText(friendDetail.moreinfo.birthday);
			schoolEdit.setText(friendDetail.moreinfo.shool);
			deptEdit.setText(friendDetail.moreinfo.department);
			classDateEdit.setText(friendDetail.moreinfo.grade);
			inSchoolEdit.setText(friendDetail.moreinfo.enrollment_time);
			educationEdit.setText(friendDetail.moreinfo.education_back);
			startEdit.setText(friendDetail.moreinfo.constellation);
			remarkEdit.setText(friendDetail.remark);
			divideGroupEdit.setText(friendDetail.group_name);
			imageLoader.display(friendDetail.moreinfo.head_image, headImage);
		}
		// A nearby user's bean keeps every field, remark and group_name included, at the top
		// level.
		if(state.equals("nearfriend") && nearFriend != null){
			nickEdit.setText(nearFriend.name);
			sexEdit.setText(nearFriend.sex);
			birthdayEdit.setText(nearFriend.birthday);
			schoolEdit.setText(nearFriend.shool);
			deptEdit.setText(nearFriend.department);
			classDateEdit.setText(nearFriend.grade);
			inSchoolEdit.setText(nearFriend.enrollment_time);
			educationEdit.setText(nearFriend.education_back);
			startEdit.setText(nearFriend.constellation);
			remarkEdit.setText(nearFriend.remark);
			divideGroupEdit.setText(nearFriend.group_name);
			imageLoader.display(nearFriend.head_image, headImage);
		}
		
		// showGroupPicker and showRemarkDialog both use this inflater, so they can only run
		// after initViews has finished.
		inflater = LayoutInflater.from(this);
	}
	
	
	
	
	
	/**
	 * Inflates the type layout, lists typeList through GroupPickAdapter and shows it through
	 * DialogHelper, then hands the same list to GroupSelectClickListener so that a tapped position
	 * maps to the same entry.
	 */
	public void showGroupPicker(Context context,TextView textView,ArrayList<GroupBean> typeList) {  
	    	
	    	View dialogView = inflater.inflate(R.layout.type, null);
	    	ListView listView = (ListView) dialogView.findViewById(R.id.type_list);
	    	listView.setAdapter(new GroupPickAdapter(context,typeList));
	    	DialogHelper.show(context,dialogView);
	    	listView.setOnItemClickListener(new GroupSelectClickListener(UserBaseMsgActivity.this,typeList));
	}
	
	
	
	/**
	 * 加载用户修改好友的备注
	 * @param remark
	 */
	void alertRemark(String remark){
		LoadingDialog.show(this, "正在修改备注....");
		alertBean = new AlertBean();
		alertBean.userid = PrefUtil.getInstance(this).getUserId();
		// The friend id comes from friendDetail, so this must only run for the "friend" state.
		alertBean.friend = friendDetail.moreinfo.userid;
		alertBean.remark = remark;
		/*修改备注相关任务*/
		new RemarkAlertTask(this).execute("");
	}
	
	
	
	/**
	 * Unlike alertRemark, the friend id is passed in, so the caller decides whose group changes.
	 */
	void alertGroup(String friend,String groupid,String group_name){
		LoadingDialog.show(this, "正在修改分组....");
		alertBean = new AlertBean();
		alertBean.userid = PrefUtil.getInstance(this).getUserId();
		alertBean.friend = friend;
		alertBean.groupid = groupid;
		alertBean.group_name = group_name;
		/*修改分组相关任务*/
		new GroupAlertTask(this).execute("");
	}
	
	
	/**
	 * 创建修改备注对话框
	 */
	public void showRemarkDialog() {
		// The add-group layout is reused for the remark input, with only the hint changed.
		View dialogView = inflater.inflate(R.layout.add_group, null);
		DialogHelper.show(this,dialogView);
		// Kept in a field, so it always refers to the input of the most recently opened dialog.
		remarkNameEdit = (EditText) dialogView.findViewById(R.id.group_et);
		remarkNameEdit.setHint("备注名");
		dialogView.findViewById(R.id.exit_sure).setOnClickListener(new UserBaseSaveClickListener(this));
		dialogView.findViewById(R.id.exit_cansle).setOnClickListener(new UserBaseDismissClickListener(this));
	}
	
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.user_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.remark_bt:
			showRemarkDialog();
			break;
			
		case R.id.alert_group:
			// Nothing opens when FriendActivity.groups is empty.
			if(FriendActivity.groups.size() > 0){
				// The static list is copied first so that the removal below leaves
				// FriendActivity.groups intact; with four groups the picker shows three.
				groupList = new ArrayList<GroupBean>(FriendActivity.groups);
				groupList.remove(0);//去掉聊天消息这一组
				showGroupPicker(this, divideGroupEdit, groupList);
			}
			break;
			
		default:break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_base_msg);
		initViews();
	}

}
