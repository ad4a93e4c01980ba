package com.example.xlwisschool.adapter;

import java.util.TimerTask;

/**
 * run executes on the Timer's thread, so timeFlag is written off the UI thread.
 */
class GuideResetTask extends TimerTask {

	final GuideGallery gallery;

	GuideResetTask(GuideGallery gallery) {
		super();
		this.gallery = gallery;
	}

	// Clears the flag once and stops itself.
	@Override
	public void run() {
		gallery.activity.timeFlag = false;
		cancel();
	}

}
