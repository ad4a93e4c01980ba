/*
 * Dialog click listener shared by several screens that get a photo from the camera or the album.
 * The three-argument constructor does the work; the others read each screen's file and size
 * fields, so those fields must be set before the listener is built. Results come back to the
 * owning activity's onActivityResult with request code 100 or 101.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * "相机"/"相册" dialog: 0 takes a photo into the screen's photo file (request 100), 1 picks and
 * crops a square image from the album (request 101, bitmap in the "data" extra and the file).
 */
class PhotoPickListener implements DialogInterface.OnClickListener {

	final Activity activity;
	final File photoFile;
	final int photoSize;

	PhotoPickListener(Activity activity, File photoFile, int photoSize) {
		this.activity = activity;
		this.photoFile = photoFile;
		this.photoSize = photoSize;
	}

	PhotoPickListener(SelfActivity selfActivity) {
		this(selfActivity, selfActivity.photoFile, selfActivity.photoSize);
	}

	PhotoPickListener(MarktSendActivity marktSendActivity) {
		this(marktSendActivity, marktSendActivity.picFile, marktSendActivity.photoSize);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent;
		// Any other which value starts nothing.
		switch (which) {
		case 0:
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full image to photoFile instead of returning it in the result
			// intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			activity.startActivityForResult(intent, 100);
			break;
		case 1:
			intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			intent.putExtra("crop", "true");
			// aspectX and aspectY of 1, with outputX equal to outputY, give a square crop; e.g.
			// photoSize 150 yields a 150 by 150 image.
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", photoSize);
			intent.putExtra("outputY", photoSize);
			intent.putExtra("return-data", true);
			activity.startActivityForResult(intent, 101);
			break;
		}
	}
}
