/*
 * Runs the friend-request response call through GroupService in the background and applies the
 * outcome on the UI thread. On state "1" it shows a toast and relabels the captured row; on any
 * other state it only shows a toast. The loading dialog is dismissed in both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.adapter.FriendRequestViewHolder;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.model.out.FriendRequestResult;
import com.example.xlwisschool.service.GroupService;

/**
 * Sends a friend-request response in the background. requestType "1" or "2" picks the label the
 * tapped row gets on success.
 */
class SendRequestTask extends AsyncTask<String, Void, FriendRequestResult> {
	final FriendReqestActivity activity;
	public String requestType;
	final FriendRequestViewHolder row;

	public SendRequestTask(FriendReqestActivity activity, String requestType) {
		this.activity = activity;
		this.requestType = requestType;
		// Taken at construction, so a later tap that replaces activity.requestHolder does not
		// change which row this task updates.
		this.row = activity.requestHolder;
	}

	protected FriendRequestResult sendRequest(String... params) {
		// The call is built from activity.loginInfo, so the activity must have filled it before
		// execute is called.
		return GroupService.SendAcceptRequest(activity.loginInfo);
	}

	protected void showResult(FriendRequestResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.show(result.msg);
			// Updates the holder of the row tapped when this task started.
			if (requestType.equals("1")) {
				row.refuseView.setVisibility(View.GONE);
				row.acceptView.setText("已接受");
			} else if (requestType.equals("2")) {
				row.refuseView.setVisibility(View.GONE);
				row.acceptView.setText("已拒绝");
			}
		} else {
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected FriendRequestResult doInBackground(String... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(FriendRequestResult result) {
		showResult(result);
	}
}
