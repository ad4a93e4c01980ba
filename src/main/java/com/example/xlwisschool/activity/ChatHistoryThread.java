/*
 * Builds a ChatBean from the stored user id and the current friend's id, sends it through
 * UserService on a background thread, and stores the reply in the activity for its handler to
 * show.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.PrefUtil;

/**
 * 后台请求聊天消息
 */
class ChatHistoryThread extends Thread {

	final ChatActivity activity;

	ChatHistoryThread(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void run() {
		//构建消息实体，交给服务端业务方法
		activity.replyBean = new ChatBean();
		// Runs off the main thread, so the result reaches the UI only through handler message 5.
		activity.replyBean.userid = PrefUtil.getInstance(activity).getUserId();
		// friendBean and its moreinfo must be set on the activity before start, or this throws on
		// the background thread.
		activity.replyBean.friend = activity.friendBean.moreinfo.userid;
		activity.msgResult = UserService.SendChatMsg(activity.replyBean);
		// A null result sends no message, so the screen is not refreshed.
		if(activity.msgResult != null) {
			//获取到结果，交由handler刷新界面
			activity.handler.sendEmptyMessage(5);
		}
	}
}
