// Stand-in for the GifView library (not served by any registry): an ImageView that shows the given resource.
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(int resId) {
		// Shows a still image, while the GifView library plays the GIF's frames.
		setImageResource(resId);
	}
}
