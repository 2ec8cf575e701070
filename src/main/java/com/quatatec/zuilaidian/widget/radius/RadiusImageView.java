package com.quatatec.zuilaidian.widget.radius;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView drawn with rounded corners.
 */
public class RadiusImageView extends AppCompatImageView {

    private final RadiusDelegate delegate;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusDelegate(this, context, attrs);
    }

    public RadiusDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        delegate.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
