package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * Stand-in for the NewbieGuide library, which no registry serves: the overlay of one page,
 * a dimmed layer with the highlighted views cut out and the page's hint layout on top.
 */
class GuideLayout extends FrameLayout {

    private final GuidePage page;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean relativeGuidesPlaced;

    GuideLayout(Context context, GuidePage page, final Controller controller) {
        super(context);
        this.page = page;
        // Drawn in software so that CLEAR leaves real holes in the dimmed layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (page.isEverywhereCancelable()) {
            setOnClickListener(v -> controller.showNextPage());
        }
        if (page.getLayoutRes() != 0) {
            View content = LayoutInflater.from(context).inflate(page.getLayoutRes(), this, false);
            addView(content);
            for (int id : page.getClickToDismissIds()) {
                View target = content.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> controller.showNextPage());
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(content, controller);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!relativeGuidesPlaced) {
            relativeGuidesPlaced = true;
            post(this::placeRelativeGuides);
        }
    }

    private void placeRelativeGuides() {
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide guide = highLight.getRelativeGuide();
            if (guide == null) {
                continue;
            }
            RectF rect = highLight.getRectF(this);
            View view = LayoutInflater.from(getContext()).inflate(guide.getLayoutRes(), this, false);
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) rect.left;
            params.topMargin = (int) (guide.isAbove() ? rect.top - view.getMeasuredHeight() : rect.bottom);
            addView(view, params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(page.getBackgroundColor());
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            switch (highLight.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(),
                            Math.max(rect.width(), rect.height()) / 2, clearPaint);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clearPaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clearPaint);
                    break;
                default:
                    canvas.drawRect(rect, clearPaint);
                    break;
            }
        }
    }
}
