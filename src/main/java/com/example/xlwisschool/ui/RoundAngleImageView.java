/*
 * An ImageView that draws with rounded corners. It renders the normal image into an offscreen
 * bitmap, erases the area outside each corner's curve with a DST_OUT paint so those pixels turn
 * transparent, then draws the bitmap onto the real canvas. Corner radii come from XML attributes
 * in pixels, or default to 100 dp when the view is built in code.
 */
package com.example.xlwisschool.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.example.xlwisschool.R;

public class RoundAngleImageView extends ImageView {
    /**
     * Default radius: in views built in code it is scaled as dp, while in views built from XML it
     * is the pixel fallback.
     */
    private int cornerRadiusX = 100;
    private int cornerRadiusY = 100;
    private Paint cornerPaint;
    private Paint bitmapPaint;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            cornerRadiusX = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_cornerRadiusX, cornerRadiusX);
            cornerRadiusY = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_cornerRadiusY, cornerRadiusY);
            a.recycle();
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Converts the default to pixels: at density 2.0, 100 becomes 200.
            cornerRadiusX = (int) (dm.density * cornerRadiusX);
            cornerRadiusY = (int) (dm.density * cornerRadiusY);
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where this paint leaves it uncovered, so filling a
        // corner region clears it; only the colour's full opacity matters.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // No transfer mode, so the finished bitmap is drawn over the canvas in the normal way.
        bitmapPaint.setXfermode(null);
    }

    /**
     * Traces the corner's two outer edges, then the quarter arc of the oval in (0,0)-(2rx,2ry)
     * from its top point at -90° sweeping -90° to its left point. With radius 100 that oval spans
     * (0,0)-(200,200), and the enclosed area is everything outside the curve.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path pFill = new Path();
        pFill.moveTo(0, cornerRadiusY);
        pFill.lineTo(0, 0);
        pFill.lineTo(cornerRadiusX, 0);
        pFill.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        pFill.close();
        canvas.drawPath(pFill, cornerPaint);
    }

    /**
     * The arc starts at the oval's bottom point, 90°, and sweeps 90° to its left point.
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path pFill = new Path();
        pFill.moveTo(0, getHeight() - cornerRadiusY);
        pFill.lineTo(0, getHeight());
        pFill.lineTo(cornerRadiusX, getHeight());
        pFill.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, 0 + cornerRadiusX * 2, getHeight()), 90, 90);
        pFill.close();
        canvas.drawPath(pFill, cornerPaint);
    }

    /**
     * The arc starts at the oval's right point, 0°, and sweeps 90° to its bottom point.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path pFill = new Path();
        pFill.moveTo(getWidth() - cornerRadiusX, getHeight());
        pFill.lineTo(getWidth(), getHeight());
        pFill.lineTo(getWidth(), getHeight() - cornerRadiusY);
        pFill.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(),
                getHeight()), 0, 90);
        pFill.close();
        canvas.drawPath(pFill, cornerPaint);
    }

    /**
     * The arc starts at the oval's top point, -90°, and sweeps 90° to its right point.
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path pFill = new Path();
        pFill.moveTo(getWidth(), cornerRadiusY);
        pFill.lineTo(getWidth(), 0);
        pFill.lineTo(getWidth() - cornerRadiusX, 0);
        pFill.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), 0 + cornerRadiusY * 2), -90,
                90);
        pFill.close();
        canvas.drawPath(pFill, cornerPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap rejects zero sizes, so a view with no width or height draws as a plain
        // ImageView. Otherwise a new bitmap is made for every draw and recycled afterwards.
        if (getWidth() == 0 || getHeight() == 0) {
            super.draw(canvas);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Drawing into the private bitmap first means clearing the corners removes only this
        // view's pixels, not what is already on the real canvas.
        super.draw(c);
        drawTopLeftCorner(c);
        drawTopRightCorner(c);
        drawBottomLeftCorner(c);
        drawBottomRightCorner(c);
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);
        bitmap.recycle();
    }

}
