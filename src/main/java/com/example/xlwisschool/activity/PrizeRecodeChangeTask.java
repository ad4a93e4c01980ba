/*
 * Queries prize exchange records with the activity's queryParams and shows them in
 * PrizeRecodeActivity. The reply is kept in changeResult as well as being passed to onPostExecute.
 * On a "1" state with data, a new PrizeRecordAdapter is set on recordList. An empty list or a
 * failed state only shows a toast. Each branch hides loadingView and closes the dialog.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.adapter.PrizeRecordAdapter;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.PrizeChangeResult;
import com.example.xlwisschool.service.UserService;

import java.util.ArrayList;

class PrizeRecodeChangeTask extends AsyncTask {
	final PrizeRecodeActivity activity;

	PrizeRecodeChangeTask(PrizeRecodeActivity activity) {
		this.activity = activity;
	}

	protected PrizeChangeResult sendChangePrize(String... params) {
		activity.changeResult = UserService
				.SendChangePrize(activity.queryParams);
		return activity.changeResult;
	}

	protected void handleChangePrizeResult(PrizeChangeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ArrayList<PrizeBean> list = result.data;
			// A fresh adapter is built on every successful run, so repeated queries replace the
			// shown records instead of adding to them.
			if (list != null && list.size() > 0) {
				activity.recordAdapter = new PrizeRecordAdapter(activity,
						list);
				activity.recordList.setAdapter(activity.recordAdapter);
			} else {
				ToastUtil.show("对不起没有搜索到相应的数据");
			}
		} else {
			ToastUtil.show(result.msg);
		}
		activity.loadingView.setVisibility(View.GONE);
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendChangePrize();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleChangePrizeResult((PrizeChangeResult) result);
	}
}
