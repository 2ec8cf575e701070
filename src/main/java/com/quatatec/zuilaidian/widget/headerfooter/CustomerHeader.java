/*
 * Pull-to-refresh header for a SmartRefreshLayout that switches between two views. A
 * ProgressImageBar shows a frame chosen by drag distance while the user pulls, and an ImageView
 * plays a looping loading animation while refreshing. initViews builds both in code inside one
 * container. onMoving feeds the drag offset into the progress bar, while onStateChanged and
 * onStartAnimator decide which of the two is visible. The xl0001 bitmap fixes the image width and
 * the container height.
 */
package com.quatatec.zuilaidian.widget.headerfooter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.DeviceUtils;

public class CustomerHeader   extends RelativeLayout implements RefreshHeader {

    protected ImageView imageView;
    protected AnimationDrawable animation;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private ProgressImageBar progressBar;

    public CustomerHeader(Context context) {
        super(context);
        initViews(context);
    }
    public CustomerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    public CustomerHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inner container with android.R.id.widget_frame as its id; both child views are centered
        // vertically in it.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(android.R.id.widget_frame);
        relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.xl0001);
        int width = bitmap.getWidth();
        // The image width is taken from the first frame bitmap, and FIT_XY scales the loading
        // animation to that width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        relativeLayout.addView(imageView, params);
        // The loading drawable is started once here; any exception while loading or casting it is
        // swallowed, and the image then stays empty.
        try {
            AnimationDrawable loadingDrawable = (AnimationDrawable) getResources().getDrawable(ProgressFrames.getLoadingRes());
            imageView.setImageDrawable(loadingDrawable);
            loadingDrawable.start();
        } catch (Exception ignored) {

        }
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        progressBar = new ProgressImageBar(context);
        relativeLayout.addView(progressBar, params);
        // -2 is WRAP_CONTENT. Example: a bitmap 80 px tall on a 1080 px wide screen gives a
        // container 120 px tall with a left margin of 540 - 20 = 520.
        params= new LayoutParams(-2,(int)(bitmap.getHeight()*1.5));
        params.leftMargin=DeviceUtils.getScreenWidth()/2-bitmap.getHeight()/4;
        addView(relativeLayout,params);
        // The layout editor preview shows the static image; at run time the header starts with the
        // progress bar.
        if (isInEditMode()) {
            progressBar.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Offset 0 means the header is fully collapsed, so the loading image is stopped and
        // hidden.
        if(offset==0){
            if (animation != null)
                animation.stop();
            imageView.setVisibility(GONE);
        }else{
            progressBar.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
            // setMax must come first because setProgress clamps to the current max. Both values
            // are multiplied by 12 so that ProgressFrames, which splits max into twelve segments,
            // gets seg = height. With height 240 and offset 60: max 2880, seg 240, progress 720,
            // which falls in the third segment. The offset must not be negative, since setProgress
            // throws on negative values.
            progressBar.setMax(height*12);
            progressBar.setProgress(offset*12);
        }

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // Null-checked before starting; making the image visible reveals the loading drawable that
        // initViews started.
        if (animation != null)
            animation.start();
        imageView.setVisibility(VISIBLE);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returns 0, so no extra finish delay is reported to the refresh layout.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Only these four states change visibility; any other state keeps whichever view was last
        // shown. Loading hides both views.
        switch (newState) {
            case None:
                progressBar.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                break;
            case PullDownToRefresh:
                progressBar.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                break;
            case Refreshing:
                imageView.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                break;
            case Loading:
                progressBar.setVisibility(GONE);
                imageView.setVisibility(GONE);
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
    @Override
    public void setPrimaryColors(int... colors) {

    }
}
