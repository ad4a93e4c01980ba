/*
 * Loads prize records with prizePara in the background and keeps the reply in the activity's
 * prizeResult. On a "1" state with records, it passes them to appendRecords and then shows or
 * refreshes a PointAdapter built over the activity's prizeInfos list. An empty list or a failed
 * state only shows a toast.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.adapter.PointAdapter;
import com.example.xlwisschool.bean.PrizeInfo;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.PrizeResult;
import com.example.xlwisschool.service.UserService;

import java.util.ArrayList;

class PrizeRecordLoadTask extends AsyncTask {
	final MyPrizeRecordActivity activity;

	PrizeRecordLoadTask(MyPrizeRecordActivity activity) {
		this.activity = activity;
	}

	protected PrizeResult loadPrizeRecord(String... params) {
		activity.prizeResult = UserService
				.SendPrizeRecode(activity.prizePara);
		return activity.prizeResult;
	}

	protected void handlePrizeRecordResult(PrizeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ArrayList<PrizeInfo> tempInfos = result.data;
			if (tempInfos != null && tempInfos.size() > 0) {
				activity.appendRecords(tempInfos);
				// Only the first non-empty load hides loadingView and creates the adapter. Later
				// loads just notify the existing adapter that its data changed.
				if (activity.recordAdapter != null) {
					activity.recordAdapter.notifyDataSetChanged();
				} else {
					activity.loadingView.setVisibility(View.INVISIBLE);
					activity.recordAdapter = new PointAdapter(activity,
							activity.prizeInfos);
					activity.recordList.setAdapter(activity.recordAdapter);
				}
			} else {
				ToastUtil.show("获取好友数据失败");
			}
		} else {
			ToastUtil.show(result.msg);
		}
		// stopRefresh and the dialog dismissal run on success, empty and failure alike, so the
		// activity's refresh state ends after every reply handled here.
		activity.stopRefresh();
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadPrizeRecord();
	}

	@Override
	protected void onPostExecute(Object result) {
		handlePrizeRecordResult((PrizeResult) result);
	}
}
