/*
 * Asks the server for update info off the UI thread. Back on the UI thread it compares the result
 * with the installed version code and either opens the update dialog or shows the server's
 * message. The loading dialog is closed whatever the outcome.
 */
package com.example.xlwisschool.util;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.model.input.RequestPara;
import com.example.xlwisschool.model.out.UpdataResult;
import com.example.xlwisschool.service.UserService;

class UpdateCheckTask extends AsyncTask<String, ProgressBar, UpdataResult> {
	final AppUpdater updater;
	RequestPara<String> request;
	String quietFlag = null;

	public UpdateCheckTask(AppUpdater updater,RequestPara request,String quietFlag) {
		this.updater = updater;
		this.request = request;
		this.quietFlag = quietFlag;
	}

	protected UpdataResult requestUpdate(String... params) {
		return UserService.ToolsUpdata(request);
	}

	protected void handleResult(UpdataResult result) {
		super.onPostExecute(result);
		// A null result, or any state other than "1", skips both branches. innerversion must parse
		// as an int. Example: installed code 5 and innerversion "6" opens the dialog.
		if (result != null && result.state.equals("1")) {
			if (MyApplication.create(updater.context).getVersionCode(updater.context) < Integer
					.parseInt(result.data.innerversion)) {
				updater.showUpdateDialog(result.data.version,
						result.data.filesize, result.data.update,
						result.data.download);
			} else {
				if (!quietFlag.equals("1")) {
					ToastUtil.show(result.msg);
				}
			}
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected UpdataResult doInBackground(String... params) {
		return requestUpdate(params);
	}

	@Override
	protected void onPostExecute(UpdataResult result) {
		handleResult(result);
	}
}
