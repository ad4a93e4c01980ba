/*
 * Background loop that runs every 1.5 seconds until MainActivity.handled is set. On each pass it
 * resumes AutoScrollTask if the activity's active flag is false, then sets the flag back to true.
 */
package com.example.xlwisschool.activity;

class PollThread extends Thread {
	final MainActivity activity;

	PollThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.handled) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Resume the paused auto-scroll task if nothing touched the gallery meanwhile
			synchronized (activity.scrollTask) {
				if (!activity.active) {
					activity.scrollTask.running = true;
					activity.scrollTask.notifyAll();
				}
			}
			// After this reset, the next pass resumes scrolling only if other code clears active
			// during the following 1500 ms sleep.
			activity.active = true;
		}
	}
}
