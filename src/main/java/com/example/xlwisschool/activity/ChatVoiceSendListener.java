/*
 * Sends a finished voice recording as a chat message. When the static click flag on RecordButton
 * is set, it cancels and resets the shared 15-second countdown, reads the temp audio file at
 * ChatActivity.tempPath as Base64 text, and passes it to sendMessage with type "1".
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.ui.OnRecordFinishedListener;
import com.example.xlwisschool.ui.RecordButton;

import java.io.File;

class ChatVoiceSendListener implements OnRecordFinishedListener {
	final ChatActivity activity;

	ChatVoiceSendListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(String type) {
		if (RecordButton.getIsClick()) {
			if (RecordButton.timerTask != null) {
				RecordButton.timerTask.cancel();
			}
			RecordButton.remainingSeconds = 15;
			ChatActivity.tempFile = new File(ChatActivity.tempPath);
			activity.sendMessage("1", JsonUtil.fileToBase64(ChatActivity.tempFile
					.getAbsolutePath()));
		}
	}
}
