/*
 * Posts a job listing built from the activity's sendParams on a background thread. On the UI
 * thread, it toasts success when state is "1" or the server's message otherwise, then closes the
 * loading dialog. Unlike the market posting task, it leaves the activity open after success.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;

class PublishJobTask extends AsyncTask {
	final PublishJobInforActivity activity;

	PublishJobTask(PublishJobInforActivity activity) {
		this.activity = activity;
	}

	protected InvokeResult sendJobMsg(String... params) {
		return UserService
				.SendJobMsg(activity.sendParams);
	}

	protected void handleJobMsgResult(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.show("发布信息成功");
		} else {
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendJobMsg();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleJobMsgResult((InvokeResult) result);
	}
}
