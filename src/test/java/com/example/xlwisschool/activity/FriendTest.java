/*
 * Provides shared account helpers and tests the friend screens. The static helpers create users
 * and relationships straight through UserService and GroupService. The tests then start
 * FriendActivity, ManageGroupActivity, FriendReqestActivity, FriendNearActivity or
 * UserBaseMsgActivity and check their adapters and dialogs against what the server reports
 * afterwards. ChatTest reuses unique, befriend, friendList and text. Each test relies on a freshly
 * registered user that starts with no friends, groups or requests.
 */
package com.example.xlwisschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.AppTestBase;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.FriendExpandableAdapter;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.FriendResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Friend list, groups, friend requests, nearby users and a friend's profile. */
public class FriendTest extends AppTestBase {

	/**
	 * The nanoTime suffix keeps names from repeating across calls and across runs against the same
	 * server.
	 */
	static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	/**
	 * A LoginInfo with only userid set, which is the shape the services take for per-user queries.
	 */
	static LoginInfo user(String id) {
		LoginInfo info = new LoginInfo();
		info.userid = id;
		return info;
	}

	/**
	 * The request stays pending until to answers it through SendAcceptRequest.
	 */
	static void request(String from, String to) {
		AddFriendBean bean = new AddFriendBean();
		bean.userid = from;
		bean.friend = to;
		UserService.SendAddFriend(bean);
	}

	/** A new account named name, made a friend of me (request and accept); returns its id. */
	static String befriend(String me, String name) {
		// The new account asks and me answers with status "1", which these tests treat as accept;
		// recycledRowsShowTheirOwnFriendAndRequest uses "2" to refuse.
		String other = register(name, "湖南大学");
		request(other, me);
		LoginInfo answer = user(me);
		answer.friend = other;
		answer.status = "1";
		GroupService.SendAcceptRequest(answer);
		return other;
	}

	static void addGroup(String me, String name) {
		LoginInfo info = user(me);
		info.group_name = name;
		GroupService.SendAddGroup(info);
	}

	/** The friends of id in the default group "我的好友", from the server. */
	static List<GroupAndChildBean> friendsOf(String id) {
		// defoultdata holds the default group's children at index 0; get(0) throws if the server
		// returns no groups there.
		return UserService.SendFriend(user(id)).defoultdata.get(0);
	}

	/**
	 * Returns only once the adapter exists, that is, after the friend list has loaded.
	 */
	static FriendActivity friendList() {
		FriendActivity screen = start(FriendActivity.class);
		waitFor(() -> screen.friendAdapter != null);
		return screen;
	}

	/**
	 * Fails with ClassCastException if the view is not a TextView, and with NullPointerException
	 * if id is absent under parent.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * The default group comes first with its one friend, followed by the added, empty group. One
	 * pending request makes the entry visible and fills FriendActivity.friendRequests, and
	 * clicking the entry opens FriendReqestActivity.
	 */
	@Test
	public void friendListShowsGroupsFriendsAndRequestEntry() {
		LoginInfo me = loggedIn("湖南大学");
		String friend = unique("b");
		befriend(me.userid, friend);
		addGroup(me.userid, "同学");
		request(register(unique("c"), "湖南大学"), me.userid);
		FriendActivity screen = start(FriendActivity.class);
		View requests = screen.findViewById(R.id.manage_request_tv);
		// The entry becomes visible only after requests have loaded, so this wait also covers the
		// list loading.
		waitFor(() -> requests.getVisibility() == View.VISIBLE);
		FriendExpandableAdapter adapter = screen.friendAdapter;
		assertEquals(2, adapter.getGroupCount());
		assertEquals("我的好友", text(adapter.getGroupView(0, false, null, screen.friendList), R.id.group_item_name));
		assertEquals("同学", text(adapter.getGroupView(1, false, null, screen.friendList), R.id.group_item_name));
		assertEquals(1, adapter.getChildrenCount(0));
		assertEquals(0, adapter.getChildrenCount(1));
		View row = adapter.getChildView(0, 0, true, null, screen.friendList);
		assertEquals(friend, text(row, R.id.friend_child_name));
		assertEquals("湖南大学", text(row, R.id.friend_child_school));
		// friendRequests is static, so it holds whatever the latest FriendActivity loaded.
		assertEquals(1, FriendActivity.friendRequests.size());
		requests.performClick();
		assertEquals(FriendReqestActivity.class.getName(), waitForStarted(screen).getComponent().getClassName());
	}

	/**
	 * Adds a group through the add dialog, then deletes it through the long-press dialog. Both
	 * dialogs use group_et and exit_sure. After each step, the adapter count and the server's
	 * group list must agree.
	 */
	@Test
	public void addAndDeleteGroup() {
		LoginInfo me = loggedIn("湖南大学");
		FriendActivity friends = friendList();
		friends.findViewById(R.id.manage_group_tv).performClick();
		ManageGroupActivity screen = start(ManageGroupActivity.class, waitForStarted(friends));
		// The same adapter object is checked throughout, so the later counts show that the screen
		// updates it in place.
		ListAdapter groups = screen.groupList.getAdapter();
		assertEquals(0, groups.getCount());
		screen.findViewById(R.id.group_add).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.group_et)).setText("同学");
		dialog.findViewById(R.id.exit_sure).performClick();
		waitForToast("添加分组成功");
		assertEquals(1, groups.getCount());
		View row = groups.getView(0, null, screen.groupList);
		assertEquals("同学", text(row, R.id.group_name_tv));
		assertEquals("同学", UserService.SendFriend(user(me.userid)).group.get(0).group_name);

		// The long-click listener is called directly; performClick would not reach it.
		screen.groupList.getOnItemLongClickListener().onItemLongClick(screen.groupList, row, 0, 0);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否删除分组?", text(dialog.getWindow().getDecorView(), R.id.delete_group));
		dialog.findViewById(R.id.exit_sure).performClick();
		waitForToast("删除数据成功");
		assertEquals(0, groups.getCount());
		assertTrue(UserService.SendFriend(user(me.userid)).group.isEmpty());
	}

	/**
	 * Answers two pending requests: it accepts the first row and refuses the second. Each answered
	 * row relabels request_accept and hides its refuse button. On the server the accepted user
	 * becomes a friend on both sides, and the refused user stays in the request list with status
	 * "2".
	 */
	@Test
	public void acceptAndRefuseRequests() {
		LoginInfo me = loggedIn("湖南大学");
		String accepted = register(unique("b"), "湖南大学"), refused = register(unique("c"), "湖南大学");
		request(accepted, me.userid);
		request(refused, me.userid);
		FriendActivity friends = start(FriendActivity.class);
		View entry = friends.findViewById(R.id.manage_request_tv);
		waitFor(() -> entry.getVisibility() == View.VISIBLE);
		entry.performClick();
		FriendReqestActivity screen = start(FriendReqestActivity.class, waitForStarted(friends));
		ListView list = screen.findViewById(R.id.request_list);
		// populateItems lays out the list's child views, so getChildAt returns real rows whose
		// buttons can be clicked.
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());
		View first = list.getChildAt(0), second = list.getChildAt(1);

		list.performItemClick(first, 0, 0);
		first.findViewById(R.id.request_accept).performClick();
		waitForToast("已添加好友");
		assertEquals("已接受", text(first, R.id.request_accept));
		assertEquals(View.GONE, first.findViewById(R.id.request_refuse).getVisibility());

		list.performItemClick(second, 1, 1);
		second.findViewById(R.id.request_refuse).performClick();
		waitForToast("已拒绝");
		assertEquals("已拒绝", text(second, R.id.request_accept));
		assertEquals(View.GONE, second.findViewById(R.id.request_refuse).getVisibility());

		// Rows came back in request order, so row 0 was the accepted user and row 1 the refused
		// one.
		assertEquals(accepted, friendsOf(me.userid).get(0).userid);
		assertEquals(1, friendsOf(me.userid).size());
		assertEquals(me.userid, friendsOf(accepted).get(0).userid);
		assertTrue(friendsOf(refused).isEmpty());
		GroupAndChildBean left = GroupService.SendFriendRequest(user(me.userid)).data.get(0);
		assertEquals(refused, left.userid);
		assertEquals("2", left.request_status);
	}

	/**
	 * Reused convertViews must show their new item, not leftovers from the previous one.
	 */
	@Test
	public void recycledRowsShowTheirOwnFriendAndRequest() {
		LoginInfo me = loggedIn("湖南大学");
		befriend(me.userid, unique("b"));
		String refused = register(unique("c"), "湖南大学");
		request(refused, me.userid);
		LoginInfo answer = user(me.userid);
		answer.friend = refused;
		answer.status = "2";
		GroupService.SendAcceptRequest(answer);
		request(register(unique("d"), "湖南大学"), me.userid);
		FriendActivity friends = friendList();
		View entry = friends.findViewById(R.id.manage_request_tv);
		waitFor(() -> entry.getVisibility() == View.VISIBLE);

		// a friend without a school, in the row that showed a school
		GroupAndChildBean noSchool = new GroupAndChildBean();
		noSchool.moreinfo = new FriendBean();
		noSchool.moreinfo.name = "小李";
		// Added straight to the screen's live childList as child 1 of group 0, so the adapter
		// binds it without a server round trip.
		friends.childList.get(0).add(noSchool);
		View row = friends.friendAdapter.getChildView(0, 0, false, null, friends.friendList);
		// The view that showed the real friend's school is rebound to this friend, whose school is
		// absent, and the school text must come back empty.
		friends.friendAdapter.getChildView(0, 1, true, row, friends.friendList);
		assertEquals("", text(row, R.id.friend_child_school));

		// a pending request, in the row that showed a refused one
		entry.performClick();
		FriendReqestActivity screen = start(FriendReqestActivity.class, waitForStarted(friends));
		ListView list = screen.findViewById(R.id.request_list);
		// Row 0 is the refused request and row 1 is the pending one from the "d" account, in the
		// order the server lists them.
		row = list.getAdapter().getView(0, null, list);
		assertEquals("已拒绝", text(row, R.id.request_accept));
		// Reusing the refused row for the pending request must restore "接受" and show the refuse
		// button again.
		list.getAdapter().getView(1, row, list);
		assertEquals("接受", text(row, R.id.request_accept));
		assertEquals(View.VISIBLE, row.findViewById(R.id.request_refuse).getVisibility());
	}

	/**
	 * The school name is unique, so exactly one other user shares it, and the logged-in user is
	 * left out of the list. friend_add records a request from me to that user on the server. An
	 * item click opens that user's profile with state "nearfriend".
	 */
	@Test
	public void nearbyListsSameSchoolAndSendsFriendRequest() {
		String school = unique("近邻大学");
		String name = unique("n");
		String other = register(name, school);
		register(unique("x"), "湖南大学");
		LoginInfo me = loggedIn(school);
		FriendNearActivity screen = start(FriendNearActivity.class);
		waitFor(() -> screen.nearAdapter != null);
		assertEquals(1, screen.nearAdapter.getCount());
		View row = screen.nearAdapter.getView(0, null, screen.nearList);
		assertEquals(name, text(row, R.id.friend_name_tv));
		assertEquals(school, text(row, R.id.friend_school_tv));

		row.findViewById(R.id.friend_add).performClick();
		waitForToast("发送请求成功");
		assertEquals(me.userid, GroupService.SendFriendRequest(user(other)).data.get(0).userid);

		// List position 1 is used for data row 0, so the wrapping adapter holds one view ahead of
		// the data.
		screen.nearList.performItemClick(row, 1, 0);
		Intent profile = waitForStarted(screen);
		assertEquals(UserBaseMsgActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("nearfriend", profile.getStringExtra("state"));
		assertEquals(other, ((FriendBean) profile.getSerializableExtra("userdetail")).userid);
	}

	/**
	 * Nine users share a fresh school, and the first page shows 8 of them. Clicking the wrapping
	 * adapter's last view loads the next page, giving 9 distinct ids. A pull-down gesture then
	 * clears the list and reloads page 1, back to 8.
	 */
	@Test
	public void loadMoreGivesNextPageAndPullDownStartsOver() {
		String school = unique("分页大学");
		for (int i = 0; i < 9; i++) {
			register(unique("p" + i), school);
		}
		loggedIn(school);
		FriendNearActivity screen = start(FriendNearActivity.class);
		waitFor(() -> screen.nearAdapter != null);
		assertEquals(8, screen.nearAdapter.getCount());

		ListAdapter wrapped = screen.nearList.getAdapter();
		wrapped.getView(wrapped.getCount() - 1, null, screen.nearList).performClick();
		waitFor(() -> screen.nearAdapter.getCount() == 9);
		Set<String> ids = new HashSet<>();
		for (FriendBean f : screen.nearFriends) {
			ids.add(f.userid);
		}
		assertEquals(9, ids.size());

		long t = SystemClock.uptimeMillis();
		// A downward drag from y=5 to y=150 within 100 ms, starting near the top of the list,
		// forms the pull-down gesture.
		screen.nearList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		screen.nearList.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 150, 0));
		screen.nearList.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 150, 0));
		// the cleared rows are gone from the list view before page 1 arrives
		assertEquals(wrapped.getCount(), screen.nearList.getCount());
		waitFor(() -> screen.nearAdapter.getCount() == 8);
	}

	/**
	 * Swapping the stored user id for one the server does not know makes the friend list request
	 * fail, and the toast shows the server's message.
	 */
	@Test
	public void friendListFailureShowsServerMessage() {
		loggedIn("湖南大学");
		PrefUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserId("gone" + System.nanoTime());
		start(FriendActivity.class);
		waitForToast("用户不存在");
	}

	/**
	 * Sets a remark through the remark dialog, then moves the friend to an added group through the
	 * group picker. The server must then show an empty default group, with the friend and the
	 * remark in the new group.
	 */
	@Test
	public void editRemarkAndMoveFriendToGroup() {
		LoginInfo me = loggedIn("湖南大学");
		String name = unique("b");
		String friend = befriend(me.userid, name);
		addGroup(me.userid, "室友");
		FriendActivity friends = friendList();
		waitFor(() -> ResetFlagThread.enabled);
		friends.friendList.expandGroup(0);
		// In an expanded ExpandableListView, flat position 0 is the group header and 1 is its
		// first child.
		friends.friendList.performItemClick(
				friends.friendAdapter.getChildView(0, 0, true, null, friends.friendList), 1, 0);
		Intent intent = waitForStarted(friends);
		assertEquals("friend", intent.getStringExtra("state"));
		UserBaseMsgActivity screen = start(UserBaseMsgActivity.class, intent);
		assertEquals(name, text(screen.getWindow().getDecorView(), R.id.nick_tv));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.remark_linear).getVisibility());

		screen.findViewById(R.id.remark_bt).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.group_et)).setText("小王");
		dialog.findViewById(R.id.exit_sure).performClick();
		waitFor(() -> screen.remarkEdit.getText().toString().equals("小王"));

		assertEquals("我的好友", screen.divideGroupEdit.getText().toString());
		screen.findViewById(R.id.alert_group).performClick();
		ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.type_list);
		// Only the added "室友" group is offered; the friend's current default group is not in the
		// list.
		assertEquals(1, picker.getAdapter().getCount());
		picker.performItemClick(picker.getAdapter().getView(0, null, picker), 0, 0);
		waitFor(() -> screen.divideGroupEdit.getText().toString().equals("室友"));

		FriendResult now = UserService.SendFriend(user(me.userid));
		assertTrue(now.defoultdata.get(0).isEmpty());
		GroupAndChildBean moved = now.data.get(0).get(0);
		assertEquals(friend, moved.userid);
		assertEquals("小王", moved.remark);
	}
}
