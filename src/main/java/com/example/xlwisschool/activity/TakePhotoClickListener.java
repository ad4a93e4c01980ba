/*
 * Opens the system camera when the view is clicked. Request code 1 lets MyCameraActivity tell this
 * capture apart when the result comes back through startActivityForResult.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

class TakePhotoClickListener implements OnClickListener {
	final MyCameraActivity activity;

	TakePhotoClickListener(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动相机的activity
		activity.startActivityForResult(intent, 1);
	}

}
