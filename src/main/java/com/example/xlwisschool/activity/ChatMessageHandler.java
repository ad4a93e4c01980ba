/*
 * Applies chat updates to ChatActivity's fields on the thread that owns this handler's Looper.
 * What 1 appends the message the user just sent. What 50 starts a history fetch and re-arms the
 * refresh timer. What 5 turns the fetched history in msgResult into list rows. The handler keeps
 * no state of its own: it writes chatInfo, chatInfos, values and the adapter on the activity, so
 * msgResult must be filled before a 5 arrives, and tempPath or photoFile must be ready before a
 * voice or image 1. Both display paths also store rows in the chat database through ChatDao.
 */
package com.example.xlwisschool.activity;

import android.content.ContentValues;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.xlwisschool.adapter.ChatAdapter;
import com.example.xlwisschool.db.ChatDao;
import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.util.FileUtils;
import com.example.xlwisschool.util.MessageTimerTask;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ToastUtil;

class ChatMessageHandler extends Handler {
	final ChatActivity chatActivity;

	ChatMessageHandler(ChatActivity activity) {
		super();
		chatActivity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 将用户发送的信息显示在聊天页面
		case 1:

			// msg.obj selects the kind of message: "1" voice, "0" text, "2" image. Any other value
			// leaves content, path and status unset, but the entry is still added to the list
			// below.
			chatActivity.chatInfo = new ChatInfo();
			// 根据传递过来的状态值判断将要添加的数据的类型
			if (msg.obj.toString().equals("1")) {
				chatActivity.chatInfo.content = "语音文件";
				chatActivity.chatInfo.path = ChatActivity.tempPath;// 录音文件保存路径
				chatActivity.chatInfo.status = "1";
				chatActivity.chatInfo.selfImag = "0";
			} else if (msg.obj.toString().equals("0")) {
				// The text is copied here before the input is cleared further down, so the saved
				// row still holds what was typed.
				chatActivity.chatInfo.content = chatActivity.inputText.getText()
						.toString();
				chatActivity.chatInfo.path = "";
				chatActivity.chatInfo.status = "0";
				chatActivity.chatInfo.selfImag = "0";
			} else if (msg.obj.toString().equals("2")) {
				chatActivity.chatInfo.content = "图片文件";
				chatActivity.chatInfo.path = chatActivity.photoFile.getAbsolutePath();// 图片文件保存路径
				chatActivity.chatInfo.status = "2";
				// Only a picture the user sends gets selfImag "1"; every other branch, history
				// included, uses "0".
				chatActivity.chatInfo.selfImag = "1";
			}
			// 保存用户头像路径到ChatInfo对象
			if (SelfActivity.currentBitmap != null) {
				chatActivity.chatInfo.head_img = PrefUtil.getInstance(
						chatActivity).getLoginInfo().head_image;
			}
			// The head image from the stored login info is assigned whether or not
			// SelfActivity.currentBitmap is set.
			chatActivity.chatInfo.head_img = PrefUtil.getInstance(chatActivity)
					.getLoginInfo().head_image;
			// 向chatInfos添加数据
			chatActivity.chatInfos.add(chatActivity.chatInfo);

			// The adapter is created on the first message and only notified after that, because it
			// shares the same chatInfos list.
			if (chatActivity.messageAdapter == null) {
				chatActivity.messageAdapter = new ChatAdapter(chatActivity,
						chatActivity.chatInfos);
				chatActivity.messageList.setAdapter(chatActivity.messageAdapter);
			} else {
				chatActivity.messageAdapter.notifyDataSetChanged();
			}

			chatActivity.inputText.setText("");
			Log.e("---------------ee", "消息发送成功");
			ToastUtil.show("信息发送成功");

			// 将用户发送的信息保存到数据库
			chatActivity.values = new ContentValues();
			chatActivity.values.put("userid", chatActivity.userId);
			chatActivity.values.put("friend", chatActivity.friendId);
			// The database keeps content, so a voice or image message is saved as its placeholder
			// text, not its file path.
			chatActivity.values.put("mesay", chatActivity.chatInfo.content);
			// 插入数据
			ChatDao.getInstance().insertValues(chatActivity, AppConfig.chatDb,
					chatActivity.values);
			break;
		case 50:
			// 开启历史消息获取子线程
			chatActivity.startHistoryThread();
			// 重新创建定时器任务，5s后执行
			if (chatActivity.refreshTask != null) {
				chatActivity.refreshTask.cancel();
				// A cancelled TimerTask cannot be scheduled again, so a fresh task is created
				// before it goes back onto the timer.
				chatActivity.refreshTask = MessageTimerTask
						.create(chatActivity.handler);
			}
			// One-shot delay of 5 * 1000 = 5000 ms.
			chatActivity.refreshTimer.schedule(chatActivity.refreshTask, 5 * 1000);
			break;
		// 将历史记录显示在聊天页面
		case 5:
			// State "0" ends the case before the adapter is refreshed, so the list stays
			// unchanged.
			if (chatActivity.msgResult.state.equals("0")) {
				break;
			}

			if (chatActivity.msgResult.data != null) {
				// Cleared first so that the batch insert only holds rows from this response.
				chatActivity.valuesList.clear();
				for (int i = 0; i < chatActivity.msgResult.data.size(); i++) {
					chatActivity.contentInfo = chatActivity.msgResult.data.get(i);
					chatActivity.chatInfo = new ChatInfo();
					if (chatActivity.contentInfo.status.equals("1")) {
						chatActivity.chatInfo.content = "语音文件";
						chatActivity.chatInfo.selfImag = "0";
						// The counter is raised before the path is built, so the first voice file
						// becomes zhihui1.amr under external storage. This handler only ever
						// increments it, so file names keep growing across responses.
						chatActivity.voiceCount++;
						// 保存录音文件到SD卡并获取该文件的绝对路径
						chatActivity.voicePath = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath()
								+ "/zhihui"
								+ chatActivity.voiceCount + ".amr";
						Log.e("-------------ee", "保存路径:" + chatActivity.voicePath);
						// The Base64 content is written to disk. If that throws, the path is still
						// set on chatInfo but is not added to voicePaths.
						try {
							FileUtils.saveBase64ToFile(
									chatActivity.contentInfo.content,
									chatActivity.voicePath);
							chatActivity.voicePaths.add(chatActivity.voicePath);
						} catch (Exception e) {
							e.printStackTrace();
						}

						chatActivity.chatInfo.path = chatActivity.voicePath;
					} else if (chatActivity.contentInfo.status.equals("0")) {
						chatActivity.chatInfo.content = chatActivity.contentInfo.content;
						chatActivity.chatInfo.selfImag = "0";
					} else if (chatActivity.contentInfo.status.equals("2")) {
						chatActivity.chatInfo.content = "图片文件";
						// For images, the server content itself is used as the path.
						chatActivity.chatInfo.path = chatActivity.contentInfo.content;
						chatActivity.chatInfo.selfImag = "0";
					}
					chatActivity.chatInfo.head_img = chatActivity.contentInfo.head_img;
					chatActivity.chatInfo.status = chatActivity.contentInfo.status;

					chatActivity.chatInfos.add(chatActivity.chatInfo);

					// 将从服务器获取到的消息保存到数据库
					chatActivity.values = new ContentValues();
					chatActivity.values.put("userid", chatActivity.userId);
					chatActivity.values.put("friend", chatActivity.friendId);
					// Incoming messages go under "yousay" together with the friend's display name,
					// while sent ones use "mesay".
					chatActivity.values.put("yousay",
							chatActivity.chatInfo.content);
					chatActivity.values.put("fname", chatActivity.displayName);

					chatActivity.valuesList.add(chatActivity.values);
				}
				// Every list entry adds one row, so the batch runs whenever data held at least one
				// item.
				if (chatActivity.valuesList.size() > 0) {
					// 批量插入数据
					ChatDao.getInstance().insertBatch(AppConfig.chatDb,
							chatActivity, chatActivity.valuesList);
				}
			}
			if (chatActivity.messageAdapter == null) {
				chatActivity.messageAdapter = new ChatAdapter(chatActivity,
						chatActivity.chatInfos);
				chatActivity.messageList.setAdapter(chatActivity.messageAdapter);
			} else {
				chatActivity.messageAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
