/*
 * Drives the recording countdown for a RecordButton. For message 50 it shows remainingSeconds and,
 * while that is from 1 to 14, calls tick to schedule the next second. 15 means idle and is
 * ignored, and 0 or below resets the count to 15 and stops the recording with a toast.
 */
package com.example.xlwisschool.ui;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.ToastUtil;

class TickHandler extends Handler {
    final RecordButton button;

    TickHandler(RecordButton recordButton) {
        button = recordButton;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 50:
                button.leftText.setText(RecordButton.remainingSeconds + "s");
                if (RecordButton.remainingSeconds > 0 && RecordButton.remainingSeconds < 15) {
                    synchronized (RecordButton.recordTimer) {
                        button.tick();
                    }
                } else if (RecordButton.remainingSeconds == 15) {
                    return;
                } else {
                    RecordButton.remainingSeconds = 15;
                    button.stopRecording();
                    ToastUtil.show("对不起,录音时间过长,录音结束!");
                }

                // From 5 seconds down, the clock icon switches to its warning image.
                if (RecordButton.remainingSeconds < 6) {
                    button.timeIcon.setBackgroundResource(R.drawable.time_icon_p);
                }
        }
    }
}
