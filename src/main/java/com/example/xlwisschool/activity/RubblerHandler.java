/*
 * Handles messages for the scratch-card screen. A message with what equal to 1 toasts the prize
 * text cached by RubblerDrawTask, turns off the static scratch flag on Text_Rubbler and restores
 * the draw button label. Other what values are ignored.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.guaguale.Text_Rubbler;

class RubblerHandler extends Handler {
	final RubblerActivity activity;

	RubblerHandler(RubblerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			ToastUtil.show(activity.cachedText);
			Text_Rubbler.isEnable = false;
			activity.drawButton.setText("开始刮奖");
			break;
		}
	}
}
