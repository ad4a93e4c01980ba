/*
 * Adapter for MainActivity's banner gallery that shows a short list of bitmaps as an endless
 * strip, mapping each position onto the list with modulo. Each bound view also reports its wrapped
 * index to MainActivity.updatePoint. The adapter holds a handler that refreshes it on message 0.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.util.ImageLoader;

import java.util.ArrayList;

public class BannerAdapter extends BaseAdapter {
	ImageView imageView;
	/**
	 * Its length of 4 is the wrap length in getItem and the position GuideGallery jumps to after
	 * landing on item 0.
	 */
	public static Integer[] images = { R.drawable.bannar_one, R.drawable.banner_two, R.drawable.three, R.drawable.four, };
	private Context mContext;
	private ArrayList<Bitmap> bitmaps;
	private Handler handler = new AdapterRefreshHandler(this);
	BannerAdapter self;
	private ImageLoader bitmapHelper;

	/**
	 * c must be a MainActivity, because getView casts it to call updatePoint.
	 */
	public BannerAdapter(Context c, ArrayList<Bitmap> bitmaps) {
		this.mContext = c;
		self = this;
		this.bitmaps = bitmaps;
		bitmapHelper = new ImageLoader(mContext);
	}

	// Effectively endless so the gallery can keep scrolling in both directions
	public int getCount() {
		// With this count, a position such as 10 maps to bitmap 10 % 4 = 2 when the list holds
		// four bitmaps.
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		return bitmaps.get(position % images.length);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gallery_item, null);
			convertView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			convertView.setTag(images);
		}
		imageView = (ImageView) convertView.findViewById(R.id.gallery_image);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		((MainActivity) mContext).updatePoint(position % bitmaps.size());
		// The bitmaps list must not be empty, or the modulo throws ArithmeticException.
		imageView.setImageBitmap(bitmaps.get(position % bitmaps.size()));
		return convertView;
	}
}
