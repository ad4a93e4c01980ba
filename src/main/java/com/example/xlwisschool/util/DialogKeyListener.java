/*
 * Closes a dialog on the back key and consumes the key; other keys and repeated back events pass
 * through unhandled.
 */
package com.example.xlwisschool.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (dialog != null) {
				dialog.cancel();
			}
			result = true;
		}
		return result;
	}
}
