/*
 * AsyncTask that decodes the banner drawables into MainActivity's shared bitmaps list off the UI
 * thread. On the UI thread it then sets a new BannerAdapter over that same list on the gallery.
 */
package com.example.xlwisschool.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.example.xlwisschool.adapter.BannerAdapter;

import java.util.ArrayList;

public class LoadBitmapsTask extends AsyncTask<String, Void, ArrayList<Bitmap>> {
	final MainActivity activity;

	public LoadBitmapsTask(MainActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<Bitmap> loadBitmaps(String... params) {
		// Clearing first stops a repeated run from appending duplicates. The loop needs bannerIds
		// to have at least as many entries as bannerNames.
		activity.bitmaps.clear();
		for (int i = 0; i < MainActivity.bannerNames.length; i++) {
			activity.bitmaps.add(BitmapFactory.decodeResource(activity.getResources(), MainActivity.bannerIds[i]));
		}
		return activity.bitmaps;
	}

	protected void showAdapter(ArrayList<Bitmap> result) {
		super.onPostExecute(result);
		// Passes activity.bitmaps, the same list object that loadBitmaps returned as result.
		activity.imageGallery.setAdapter(new BannerAdapter(activity, activity.bitmaps));
	}

	@Override
	protected ArrayList<Bitmap> doInBackground(String... params) {
		return loadBitmaps(params);
	}

	@Override
	protected void onPostExecute(ArrayList<Bitmap> result) {
		showAdapter(result);
	}
}
