/*
 * Fetches the remaining draw count and current points for drawBean in the background. On the UI
 * thread, it shows both values. The parsed count becomes the prizeCount that RubblerDrawTask
 * lowers after each draw.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.DrawNumberResult;
import com.example.xlwisschool.service.UserService;

class RubblerTimesTask extends AsyncTask {
	final RubblerActivity activity;

	RubblerTimesTask(RubblerActivity activity) {
		this.activity = activity;
	}

	protected DrawNumberResult loadTimes(String... params) {
		return UserService
				.SendTimes(activity.drawBean);
	}

	protected void handleTimesResult(DrawNumberResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			// times arrives as a string, so it must hold a decimal integer for parseInt to
			// succeed; for example, "3" gives a prizeCount of 3, shown as the text "3".
			activity.prizeCount = Integer.parseInt(result.data.times);
			activity.timesView.setText(new StringBuilder().append(
					activity.prizeCount).toString());
			activity.pointView.setText("您的当前积分:"
					+ result.data.point);
		} else {
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadTimes();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleTimesResult((DrawNumberResult) result);
	}
}
