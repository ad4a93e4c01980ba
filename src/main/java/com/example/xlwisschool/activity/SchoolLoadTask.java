/*
 * Loads the school list for schoolPara in the background for the registration form. On a "1"
 * state, it toasts success, splits result.data with StringUtil.split into the activity's
 * schoolNames, and preselects the first name in schoolView. On failure, it toasts the server's
 * message. The loading dialog is closed on both paths.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.StringUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.service.UserService;

class SchoolLoadTask extends AsyncTask {
	final RegistActivity activity;

	SchoolLoadTask(RegistActivity activity) {
		this.activity = activity;
	}

	protected CityResult loadSchools(String... params) {
		return UserService.SendSchool(activity.schoolPara);
	}

	protected void handleSchoolsResult(CityResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.show("获取高校数据成功");
			activity.schoolNames = StringUtil.split(result.data);
			// When split yields null or an empty array, schoolView keeps its current text.
			if (activity.schoolNames != null && activity.schoolNames.length > 0) {
				activity.schoolView.setText(activity.schoolNames[0]);
			}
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
