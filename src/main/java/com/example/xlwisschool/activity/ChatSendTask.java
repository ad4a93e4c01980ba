package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 *	异步加载发送聊天信息
 */
class ChatSendTask extends AsyncTask<String, Void, InvokeResult> {

	final ChatActivity activity;
	/**
	 * The status as sent, kept so it can be handed to the handler once the server accepts it.
	 */
	String status;

	public ChatSendTask(ChatActivity chatActivity, String status) {
		super();
		activity = chatActivity;
		this.status = status;
	}

	/**
	 * 后台执行内部的耗时方法，不会引起UI改变。
	 */
	protected InvokeResult requestChat(String... params) {
		// Sends activity.sendBean, not the status field; execute params are unused.
		return UserService.SendChat(activity.sendBean);
	}

	/**
	 * 消息完成后，执行的这里的业务，可以更新UI
	 */
	protected void handleChat(InvokeResult result) {
		super.onPostExecute(result);
		if(result.state.equals("1")) {
			//发送成功，携带原先发送的消息，交由handler二步处理
			activity.message = Message.obtain();
			activity.message.what = 1;
			activity.message.obj = status;
			activity.handler.sendMessage(activity.message);
		} else {
			//发送未成功，友好弹出提示
			ToastUtil.show(result.msg);
		}
		// Runs on both outcomes.
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestChat(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleChat(result);
	}
}
