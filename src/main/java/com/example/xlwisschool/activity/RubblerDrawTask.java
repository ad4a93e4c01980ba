/*
 * Requests a scratch-card draw with drawBean in the background. On a "1" state, the server's msg
 * is used as the points value. It is cached in cachedText for RubblerHandler to show later,
 * scratching is enabled with the prize text drawn under the coating, and the button label changes.
 * Any other state only toasts the message.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.guaguale.Text_Rubbler;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;

class RubblerDrawTask extends AsyncTask {
	final RubblerActivity activity;

	RubblerDrawTask(RubblerActivity activity) {
		this.activity = activity;
	}

	protected InvokeResult sendDraw(String... params) {
		return UserService.SendDraw(activity.drawBean);
	}

	protected void handleDrawResult(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.show("可以进行刮奖");
			activity.cachedText = result.msg;
			Text_Rubbler.isEnable = true;
			activity.rubblerView.setText("获得:" + result.msg + "积分");
			activity.rubblerView.beginRubbler(0xFF50AD7C, 10,
					2);
			activity.drawButton.setText("请刮奖");
			// prizeCount is seeded by RubblerTimesTask and lowered here once per successful draw,
			// without another server query.
			activity.prizeCount--;
			activity.timesView.setText(new StringBuilder()
					.append(activity.prizeCount).toString());
		} else {
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendDraw();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleDrawResult((InvokeResult) result);
	}
}
