/*
 * Gallery that accepts a PositionListener as its click listener by wrapping it in a
 * PositionClickListener; the constructors only pass through to Gallery.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Title gallery that reports the tapped position to a PositionListener.
 */
public class AlignLeftGallery extends Gallery {

	public AlignLeftGallery(Context context) {
		super(context);
	}

	public AlignLeftGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(PositionListener listener) {
		// Overload: this calls the inherited setOnItemClickListener with the wrapper.
		setOnItemClickListener(new PositionClickListener(listener));
	}
}
