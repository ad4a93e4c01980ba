/*
 * Waits in the background for the number of milliseconds given as the first execute parameter,
 * then on the UI thread opens MainActivity or LoginActivity by the saved login state and closes
 * the splash screen.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.example.xlwisschool.util.PrefUtil;

/**
 *	加载界面自动显示一段时间后消失
 *	进入系统验证界面
 */
class WelcomeNavigateTask extends AsyncTask<String, Void, String> {

	final WelcomeActivity activity;

	WelcomeNavigateTask(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected String sleepSplash(String... params) {
		try {
			// params[0] is parsed as milliseconds, so "3000" sleeps three seconds; a non-numeric
			// value skips the wait and navigation happens at once.
			Thread.sleep(Integer.parseInt(params[0]));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 休眠完成后，执行这里的业务，可以更新UI
	 */
	protected void navigateNext(String result) {
		super.onPostExecute(result);
		//根据是否已经登录跳转到相应界面
		Class<?> targetActivity;
		boolean isLogin = PrefUtil.getInstance(activity).isLogin();
		if(isLogin) {
			targetActivity = MainActivity.class;
		} else {
			targetActivity = LoginActivity.class;
		}
		Intent intent = new Intent(activity, targetActivity);
		activity.startActivity(intent);
		// Finishing the splash screen keeps it off the back stack.
		activity.finish();
	}

	@Override
	protected String doInBackground(String... params) {
		return sleepSplash(params);
	}

	@Override
	protected void onPostExecute(String result) {
		navigateNext(result);
	}
}
