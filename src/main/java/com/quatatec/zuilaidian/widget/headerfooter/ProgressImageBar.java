/*
 * ProgressBar subclass that draws a picture instead of a bar. Its own max and progress fields
 * replace the base values, and every draw asks ProgressFrames for the bitmap that matches them.
 * The view sizes itself to the current frame bitmap, so it needs that bitmap before its first
 * measure.
 */
package com.quatatec.zuilaidian.widget.headerfooter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 头部进度图片
 */
public class ProgressImageBar extends ProgressBar {
    private int max;
    private int progress;
    private Bitmap frameBitmap;

    public ProgressImageBar(Context context) {
        this(context, null);
    }

    public ProgressImageBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Integer.MAX_VALUE with progress 0 picks the first frame, which gives onMeasure a bitmap
        // before any draw.
        frameBitmap = ProgressFrames.selectFrame(this.getContext(), Integer.MAX_VALUE, 0);
    }

    @Override
    public synchronized int getMax() {
        return max;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        frameBitmap = ProgressFrames.selectFrame(this.getContext(), max, progress);
        // Centered horizontally and aligned to the top, drawn over whatever the base ProgressBar
        // paints.
        canvas.drawBitmap(frameBitmap, getWidth() / 2 - frameBitmap.getWidth() / 2, 0, null);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and takes the size of the most recently selected frame.
        setMeasuredDimension(frameBitmap.getWidth(), frameBitmap.getHeight());
    }

    @Override
    public synchronized void setMax(int max) {
        // Neither redraws nor re-clamps the stored progress; CustomerHeader sets the progress
        // right after calling this.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    @Override
    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        // Values above max are clamped: with max 2400, setProgress(3000) stores 2400.
        // postInvalidate allows this to be called from any thread.
        if (progress > max) {
            progress = max;
        }

        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }
}
