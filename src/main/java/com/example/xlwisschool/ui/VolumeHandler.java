/*
 * Sets the volume image picked by the level from 0 to 5 that AmplitudeThread sends.
 */
package com.example.xlwisschool.ui;

import android.os.Handler;
import android.os.Message;

class VolumeHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        RecordButton.volumeBackground.setBackgroundResource(RecordButton.volumeIcons[msg.what]);
    }
}
