/*
 * Captures a photo. TakePhotoClickListener starts the capture, and on RESULT_OK with external
 * storage mounted, the Bitmap from the "data" extra is saved as a JPEG under /sdcard/myImage/,
 * named after the current time. The bitmap is then shown in camera_img, with the name in a toast.
 * When storage is not mounted, only a log line is written.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.xlwisschool.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class MyCameraActivity extends Activity {
	private Button captureButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		captureButton = (Button) this.findViewById(R.id.camera_bt);
		captureButton.setOnClickListener(new TakePhotoClickListener(this));

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				DateFormat df = new DateFormat();

				// The stamp has second resolution, so two captures within one second get the same
				// name and the later file overwrites the earlier one.
				String filename = df.format("yyyyMMdd_HHmmss",
						Calendar.getInstance(Locale.CHINA)) + ".jpg";

				Toast.makeText(MyCameraActivity.this, filename,
						Toast.LENGTH_LONG).show();
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");

				File file1 = new File("/sdcard/myImage/");
				// Creates the folder if needed; the result is ignored, and an existing folder is
				// fine.
				file1.mkdirs();
				String fileName = "/sdcard/myImage/" + filename;
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(fileName);
					// Quality 100 is the highest JPEG setting.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

				} catch (FileNotFoundException e) {
					e.printStackTrace();

				} finally {
					try {
						if (fos != null) {
							fos.flush();
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

				ImageView img = (ImageView) this.findViewById(R.id.camera_img);
				img.setImageBitmap(bitmap);
			} else {
				Log.i("TestFile",
						"SD card is not avaiable/writeable right now.");

			}

		}
	}

}
