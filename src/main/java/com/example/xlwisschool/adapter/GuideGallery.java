/*
 * Gallery subclass for MainActivity's banner that turns each fling into a single-step D-pad move
 * and works with the activity's AutoScrollTask. Scrolling pauses the shared task by clearing its
 * running flag. A fling schedules a fresh AutoScrollTask to run once after 3 seconds.
 * setImageActivity must be called before any touch, because both callbacks use the activity.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.example.xlwisschool.activity.AutoScrollTask;
import com.example.xlwisschool.activity.MainActivity;

import java.util.Timer;

public class GuideGallery extends Gallery {
	MainActivity activity;

	public GuideGallery(Context context) {
		super(context);
	}

	public GuideGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isFlingLeft(MotionEvent e1, MotionEvent e2) {
		// A finger moving right, with end x greater than start x, maps to DPAD_LEFT, which shows
		// the previous item.
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Move by a single item per fling, as a D-pad press would
		int keyCode;
		if (isFlingLeft(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		// Landing on 0 jumps to position images.length (4). With four bitmaps, that position wraps
		// to the same banner, 4 % 4 = 0.
		if (this.getSelectedItemPosition() == 0) {
			setSelection(BannerAdapter.images.length);
		}
		new Timer().schedule(new AutoScrollTask(activity), 3000);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		activity.scrollTask.running = false;
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public void setImageActivity(MainActivity activity) {
		this.activity = activity;
	}

}
