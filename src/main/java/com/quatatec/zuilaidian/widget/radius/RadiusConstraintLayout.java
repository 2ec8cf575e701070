package com.quatatec.zuilaidian.widget.radius;

import android.content.Context;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

/**
 * ConstraintLayout whose background and children are clipped to rounded corners.
 */
public class RadiusConstraintLayout extends ConstraintLayout {

    private final RadiusDelegate delegate;

    public RadiusConstraintLayout(Context context) {
        this(context, null);
    }

    public RadiusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusDelegate(this, context, attrs);
        setWillNotDraw(false);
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
