package com.quatatec.zuilaidian.widget.radius;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quatatec.zuilaidian.R;

/**
 * Per-corner rounding shared by the radius views: it keeps the four radii (in px) and clips the
 * owner's drawing, background and children included, to the rounded outline.
 */
public class RadiusDelegate {

    private final View view;
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    RadiusDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusView);
        float radius = typedArray.getDimension(R.styleable.RadiusView_rv_radius, 0);
        setCorner(0, typedArray.getDimension(R.styleable.RadiusView_rv_topLeftRadius, radius));
        setCorner(1, typedArray.getDimension(R.styleable.RadiusView_rv_topRightRadius, radius));
        setCorner(2, typedArray.getDimension(R.styleable.RadiusView_rv_bottomRightRadius, radius));
        setCorner(3, typedArray.getDimension(R.styleable.RadiusView_rv_bottomLeftRadius, radius));
        typedArray.recycle();
    }

    public void setRadius(float radius) {
        for (int corner = 0; corner < 4; corner++) {
            setCorner(corner, radius);
        }
        view.invalidate();
    }

    public void setTopLeftRadius(float radius) {
        setCorner(0, radius);
        view.invalidate();
    }

    public void setTopRightRadius(float radius) {
        setCorner(1, radius);
        view.invalidate();
    }

    public void setBottomRightRadius(float radius) {
        setCorner(2, radius);
        view.invalidate();
    }

    public void setBottomLeftRadius(float radius) {
        setCorner(3, radius);
        view.invalidate();
    }

    // Corners in Path order: top left, top right, bottom right, bottom left; x and y radius alike.
    private void setCorner(int corner, float radius) {
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
    }

    /**
     * Clips the canvas to the rounded outline; the caller saves and restores the canvas around
     * its drawing.
     */
    void clip(Canvas canvas) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }
}
