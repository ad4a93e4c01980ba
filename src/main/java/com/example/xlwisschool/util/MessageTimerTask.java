/*
 * A TimerTask that sends an empty what 50 message to the handler each time the Timer fires, so the
 * work runs on the handler's thread instead of the timer thread.
 */
package com.example.xlwisschool.util;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 定时任务：到时向handler发送 what=50 的消息
 */
public class MessageTimerTask extends TimerTask {
	private final Handler handler;

	private MessageTimerTask(Handler handler) {
		this.handler = handler;
	}

	/**
	 * A TimerTask can be scheduled only once, so each schedule needs a new instance from create.
	 */
	public static MessageTimerTask create(Handler handler) {
		return new MessageTimerTask(handler);
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(50);
	}
}
