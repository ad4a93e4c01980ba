/*
 * Loads the exchangeable prizes in the background and shows them in PrizeActivity's list. The
 * reply is also stored in the activity's changeResult before it reaches onPostExecute. On a "1"
 * state with a non-empty list, a new PrizeAdapter replaces any earlier one. An empty or null list,
 * or any other state, only shows a toast. Each branch then hides loadingView and dismisses the
 * loading dialog.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.adapter.PrizeAdapter;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.PrizeChangeResult;
import com.example.xlwisschool.service.UserService;

import java.util.ArrayList;

class PrizeChangeTask extends AsyncTask {
	final PrizeActivity activity;

	PrizeChangeTask(PrizeActivity activity) {
		this.activity = activity;
	}

	protected PrizeChangeResult fetchPrizeChange(String... params) {
		activity.changeResult = UserService
				.SendPrizeChange("");
		return activity.changeResult;
	}

	protected void handlePrizeChangeResult(PrizeChangeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ArrayList<PrizeBean> tempInfos = result.data;
			if (tempInfos != null && tempInfos.size() > 0) {
				activity.prizeAdapter = new PrizeAdapter(activity,
						tempInfos);
				activity.prizeList.setAdapter(activity.prizeAdapter);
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
		return fetchPrizeChange();
	}

	@Override
	protected void onPostExecute(Object result) {
		handlePrizeChangeResult((PrizeChangeResult) result);
	}
}
