/*
 * Sends one prize-exchange request off the UI thread and reports how it went. The constructor
 * takes the adapter's pending request, doInBackground hands it to the user service through
 * sendChange, and onPostExecute passes the result to showResult, which shows a toast and then
 * closes the loading dialog.
 */
package com.example.xlwisschool.adapter;

import android.os.AsyncTask;

import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class ChangePrizeTask extends AsyncTask<String, Void, InvokeResult> {
	
	final PrizeAdapter adapter;
	// This tap's request, taken before a later tap replaces pendingPrize.
	final PrizeBean prize;

	ChangePrizeTask(PrizeAdapter adapter){
		this.adapter = adapter;
		prize = adapter.pendingPrize;
	}
	
	protected InvokeResult sendChange(String... params) {
		return UserService.SendChange(prize);
	}
	
	protected void showResult(InvokeResult result){
		super.onPostExecute(result);
		
		// A state of "1" shows the fixed success text; any other state shows the message the
		// server sent back.
		if(result.state.equals("1")){
			ToastUtil.show("\u934f\u621e\u5d32\u93b4\u612c\u59db");
		}
		else{
			ToastUtil.show(result.msg);
		}
		
		// The dialog is closed after either toast.
		LoadingDialog.dismiss();
	}
	
	@Override
	protected InvokeResult doInBackground(String... params) {
		return sendChange(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		showResult(result);
	}
}
