/*
 * Polls the RecordButton's recorder for its peak amplitude about every 100 ms and turns it into a
 * volume level from 0 to 5, sent as an empty message to amplitudeHandler. The loop ends once
 * stopSampling is called or the recorder is gone.
 */
package com.example.xlwisschool.ui;

import android.util.Log;

class AmplitudeThread extends Thread {
    final RecordButton button;
    /**
     * Volatile so the loop sees the write stopSampling makes from another thread.
     */
    private volatile boolean running = true;

    AmplitudeThread(RecordButton recordButton) {
        button = recordButton;
    }

    public void stopSampling() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // Checked after sleeping and under the lock that releaseRecorder holds, so a stopped
            // thread does not read a recorder that has been released.
            int i;
            synchronized (button) {
                if ((button.recorder == null) || !running) {
                    break;
                }
                i = button.recorder.getMaxAmplitude();
            }
            if (i != 0 && !button.inCancelZone) {
                // f is ten times the base-10 log, truncated: amplitude 5000 gives 36.99, so f is
                // 36 and level 2 is sent. Zero is skipped before the log is taken.
                int f = (int) (10 * Math.log(i) / Math.log(10));
                Log.e("----------------ee", "f:" + f);
                if (f < 33) {
                    button.amplitudeHandler.sendEmptyMessage(0);
                } else if (f < 36) {
                    button.amplitudeHandler.sendEmptyMessage(1);
                } else if (f < 39) {
                    button.amplitudeHandler.sendEmptyMessage(2);
                } else if (f < 42) {
                    button.amplitudeHandler.sendEmptyMessage(3);
                } else if (f < 45) {
                    button.amplitudeHandler.sendEmptyMessage(4);
                } else {
                    button.amplitudeHandler.sendEmptyMessage(5);
                }
            }
        }
    }
}
