/*
 * A TextView that draws an opaque cover bitmap over its text and erases it along the finger's
 * path. beginRubbler must run first; until then onDraw draws only the text and touches go to
 * TextView. The cover bitmap is built in onDraw at the view's size and replays the whole path, so
 * a resize rebuilds it with the scratches kept. Touches extend that same path and also erase
 * straight into the existing bitmap. The static isEnable turns scratching on or off for every
 * instance at once.
 */
package com.example.xlwisschool.guaguale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 刮刮乐: a cover layer over the text that the finger scratches away while isEnable is set.
 * Lifting the finger after scratching sends message 1 to the handler, once per round.
 */
public class Text_Rubbler extends TextView {
	/**
	 * Shared by all instances; while false, touches fall through to TextView and nothing is
	 * erased.
	 */
	public static boolean isEnable;

	private final Handler handler;
	private int coverColor;
	private float touchTolerance;
	private Paint erasePaint;
	private Path path;
	private Bitmap coverBitmap;
	private Canvas coverCanvas;
	private float lastX, lastY;
	/**
	 * scratched becomes true on the first accepted move; sent limits the handler message to one
	 * per beginRubbler round.
	 */
	private boolean scratched, sent;

	public Text_Rubbler(Context context, Handler handler) {
		super(context);
		this.handler = handler;
	}

	/**
	 * Starts a round: a new cover of the given colour, erased with a stroke of the given width;
	 * moves shorter than touchTolerance pixels are skipped.
	 */
	public void beginRubbler(int color, int paintStrokeWidth, float touchTolerance) {
		coverColor = color;
		this.touchTolerance = touchTolerance;
		erasePaint = new Paint();
		erasePaint.setAntiAlias(true);
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		erasePaint.setStrokeWidth(paintStrokeWidth);
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		path = new Path();
		// With a new empty path, the next onDraw rebuilds a full cover, so each round starts
		// unscratched.
		coverBitmap = null;
		scratched = false;
		sent = false;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The cover is rebuilt at the new size on the next draw.
		coverBitmap = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (erasePaint == null) {
			return;
		}
		// Width and height are zero before layout, and createBitmap rejects a zero size, so the
		// cover waits for the first sized draw; replaying the path restores scratches after a size
		// change.
		if (coverBitmap == null && getWidth() > 0 && getHeight() > 0) {
			coverBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			coverCanvas = new Canvas(coverBitmap);
			coverCanvas.drawColor(coverColor);
			coverCanvas.drawPath(path, erasePaint);
		}
		if (coverBitmap != null) {
			canvas.drawBitmap(coverBitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnable || erasePaint == null) {
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path.moveTo(x, y);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: with tolerance 4, a move from (10,10) to (12,13) is ignored and lastX/lastY
			// stay put, so the next move is measured from (10,10) again.
			if (Math.abs(x - lastX) >= touchTolerance || Math.abs(y - lastY) >= touchTolerance) {
				// The previous point is the control point and the midpoint is the end, which
				// smooths the stroke between touch samples.
				path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				lastX = x;
				lastY = y;
				scratched = true;
				// Before the first draw there is no bitmap yet; the path still grows and is
				// replayed once the bitmap is built.
				if (coverBitmap != null) {
					coverCanvas.drawPath(path, erasePaint);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			// An UP with no accepted move sends nothing, and a later round needs beginRubbler to
			// reset sent.
			if (scratched && !sent) {
				sent = true;
				handler.sendEmptyMessage(1);
			}
			break;
		}
		// Consuming every event keeps the MOVE and UP of the same gesture coming to this view.
		return true;
	}
}
