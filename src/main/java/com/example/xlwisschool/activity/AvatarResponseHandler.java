/*
 * Handles the HTTP response for the avatar that LoginTask requests after a successful login. A 200
 * body is decoded into a Bitmap and stored through PrefUtil; failures are only logged.
 */
package com.example.xlwisschool.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class AvatarResponseHandler extends AsyncHttpResponseHandler {
	final LoginTask owner;

	AvatarResponseHandler(LoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int responseCode, Header[] headers, byte[] data, Throwable throwable) {
		Log.e("-------------------ee", "失败代码:" + responseCode);
		throwable.printStackTrace();
	}

	@Override
	public void onSuccess(int responseCode, Header[] headers, byte[] data) {
		try {
			if (responseCode == 200) {
				Bitmap avatar = BitmapFactory.decodeByteArray(data, 0, data.length);
				PrefUtil.getInstance(owner.activity).saveHeadImage(avatar);
				System.out.println("result:" + new String(data).toString());
			} else {
				Log.e("-------------------ee", "错误代码:" + responseCode);
			}
			// Runs only when a response reaches onSuccess, and onFailure does not dismiss;
			// LoginTask has already dismissed the dialog before starting this request.
			LoadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
