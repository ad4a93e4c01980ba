/*
 * TimerTask that advances MainActivity's banner gallery by one page per run. It first blocks while
 * its running flag is false, then posts the new page index to the activity's handler as message 1
 * with a "pos" extra, so the UI thread does the scroll.
 */
package com.example.xlwisschool.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

public class AutoScrollTask extends TimerTask {
	final MainActivity activity;
	/**
	 * Volatile so the timer thread sees a change made by GuideGallery.onScroll or PollThread;
	 * PollThread sets it under this object's monitor and calls notifyAll.
	 */
	public volatile boolean running = true;

	public AutoScrollTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Block while auto-scrolling is paused
		synchronized (this) {
			while (!this.running) {
				try {
					Thread.sleep(100);
					wait();
				} catch (InterruptedException e) {
					Thread.interrupted();
				}
			}
		}
		try {
			// Wraps to page 0 after index 4; otherwise it follows the gallery's current selection,
			// so selection 2 gives 3.
			if (activity.pageIndex == 4) {
				activity.pageIndex = 0;
			} else {
				activity.pageIndex = activity.imageGallery.getSelectedItemPosition() + 1;
			}
			System.out.println(activity.pageIndex + "");
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putInt("pos", activity.pageIndex);
			msg.setData(data);
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
