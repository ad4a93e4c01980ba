/*
 * Loads the school list for schoolPara in the background for SecondThreeSActivity. On a "1" state,
 * it toasts success, splits result.data into schoolNames and at once opens the senior option
 * picker bound to seniorUniversView with those names. On failure, it toasts the server's message.
 * Unlike the registration loader, it opens a picker instead of preselecting a name.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.StringUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.service.UserService;

class SecondThreeSSchoolLoadTask extends AsyncTask {
	final SecondThreeSActivity activity;

	SecondThreeSSchoolLoadTask(SecondThreeSActivity activity) {
		this.activity = activity;
	}

	protected CityResult loadSchools(String... params) {
		return UserService
				.SendSchool(activity.schoolPara);
	}

	protected void handleSchoolsResult(CityResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.show("获取高校数据成功");
			activity.schoolNames = StringUtil.split(result.data);
			activity.showSeniorOptionPicker(activity,
					activity.seniorUniversView,
					activity.schoolNames);
		} else {
			ToastUtil.show(result.msg);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadSchools();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleSchoolsResult((CityResult) result);
	}
}
