/*
 * Posts a market message from the activity's sendPara in the background. When state is "1", it
 * toasts success and finishes MarktSendActivity. On any other state, it toasts the server's
 * message and leaves the form open so it can be sent again. The loading dialog is dismissed either
 * way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;

class PublishMarketMsgTask extends AsyncTask {
	final MarktSendActivity activity;

	PublishMarketMsgTask(MarktSendActivity activity) {
		this.activity = activity;
	}

	protected InvokeResult sendMarketMsg(String... params) {
		return UserService
				.SendMarketMsg(activity.sendPara);
	}

	protected void handleMarketMsgResult(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.show("发布信息成功");
			activity.finish();
		} else {
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendMarketMsg();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleMarketMsgResult((InvokeResult) result);
	}
}
