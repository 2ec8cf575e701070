/*
 * Load-more footer for a SmartRefreshLayout that inflates a layout holding one ImageView and plays
 * a frame animation in it while loading. The refresh layout drives it through the RefreshFooter
 * callbacks. Only onStartAnimator and onFinish act: they set the refresh_loading_down animation on
 * the image and then start or stop it. The other callbacks do nothing.
 */
package com.quatatec.zuilaidian.widget.headerfooter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.quatatec.zuilaidian.R;

public class CustomerFooter  extends FrameLayout implements RefreshFooter {
    /**
     * Kept only to load the animation drawable from resources in the two callbacks that use it.
     */
    private Context context;
    private ImageView imageView;
    public CustomerFooter(@NonNull Context context) {
        this(context, null);
    }

    public CustomerFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout directly under the footer, so
        // findViewById searches the inflated tree; the image must carry the id img.
        View footer = inflater.inflate(R.layout.component_footer, this);
        imageView = (ImageView) footer.findViewById(R.id.img);

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move together with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int maxDragHeight) {
        // Fetches the drawable from resources on every start; the cast requires
        // refresh_loading_down to be an animation-list drawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.refresh_loading_down);
        imageView.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Always returns false and keeps no no-more-data state.
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Loads the drawable again, sets it and stops it, leaving the image showing that animation
        // without running it.
        AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.refresh_loading_down);
        imageView.setImageDrawable(animationDrawable);
        animationDrawable.stop();
        // Reports no finish delay back to the refresh layout.
        return  0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {

    }
}
