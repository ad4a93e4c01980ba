/*
 * Loads one batch of sign records for loginInfo and appends it through addSignRecords. The adapter
 * over signList is built and attached on the first non-empty batch and only notified after that,
 * so paging keeps one adapter.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.SignRecordAdapter;
import com.example.xlwisschool.bean.SignBean;
import com.example.xlwisschool.model.out.SignResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

/**
 * 签约记录列表异步加载
 */
class SignRecordLoadTask extends AsyncTask<String, Void, SignResult> {

	final SignRecordActivity activity;

	SignRecordLoadTask(SignRecordActivity signRecordActivity) {
		activity = signRecordActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected SignResult requestSignRecords(String... params) {
		return UserService.SendSign(activity.loginInfo);
	}

	/**
	 * 处理返回结果，此方法内部可以用作处理UI。
	 */
	protected void handleSignRecords(SignResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")) {
			ArrayList<SignBean> signBeans = result.data;
			// A null or empty batch adds nothing and leaves the adapter alone, so an empty first
			// load attaches no adapter at all.
			if((signBeans != null) && (signBeans.size() > 0)) {
				activity.addSignRecords(signBeans);
				if(activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.adapter = new SignRecordAdapter(activity, activity.signList);
					activity.listView.setAdapter(activity.adapter);
				}
			}
		} else {
			ToastUtil.show(result.msg);
		}
		// Called on every outcome so the paging load state is released even after a failure.
		activity.finishLoading();
		LoadingDialog.dismiss();
	}

	@Override
	protected SignResult doInBackground(String... params) {
		return requestSignRecords(params);
	}

	@Override
	protected void onPostExecute(SignResult result) {
		handleSignRecords(result);
	}
}
