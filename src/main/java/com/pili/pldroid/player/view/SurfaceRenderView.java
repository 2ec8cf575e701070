/*
 * Shows video through an inner SurfaceView. initView creates that inner surface before the base
 * setup runs, and getRenderView hands the same object to the base class. The inner view forwards
 * creation, resize and destruction events from its SurfaceHolder to whatever RenderCallback is
 * set. It sizes itself with AspectRatioCalculator in original aspect mode, using the frame
 * dimensions given through setVideoSize.
 */
package com.pili.pldroid.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.pili.pldroid.player.util.AspectRatioCalculator;

public class SurfaceRenderView extends BaseVideoView {

    private SurfaceRenderSurface surfaceView;

    public SurfaceRenderView(Context context) {
        super(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyle, int type) {
        super(context, attrs, defStyle, type);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    protected void initView(Context context) {
        // Assigned before super.initView, so getRenderView returns this surface rather than null
        // if it is called during the base setup.
        surfaceView = new SurfaceRenderSurface(context);
        super.initView(context);
    }

    @Override
    protected RenderView getRenderView() {
        return surfaceView;
    }

    /**
     * 设置是否把这个SurfaceView放置到窗口顶层
     */
    public void setZOrderOnTop(boolean onTop) {
        // SurfaceView applies z-order only if this is set before its window is attached, so call
        // it before the view goes on screen.
        surfaceView.setZOrderOnTop(onTop);
    }

    /**
     * 设置是否把这个SurfaceView放置到其他普通SurfaceView之上（媒体覆盖层）
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        // Like setZOrderOnTop, this must be set before the surface's window is attached to have
        // any effect.
        surfaceView.setZOrderMediaOverlay(isMediaOverlay);
    }

    private class SurfaceRenderSurface extends SurfaceView implements RenderView {

        private RenderCallback renderCallback;
        private int frameWidth = 0;
        private int frameHeight = 0;

        public SurfaceRenderSurface(Context context) {
            super(context);
            // Registering in the constructor ensures the first surfaceCreated event is not missed
            // once a RenderCallback is set.
            getHolder().addCallback(surfaceCallback);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Original aspect mode is used, with -1, -1 meaning no sample aspect ratio, so only
            // the display ratio and frame size shape the result; before setVideoSize runs, the
            // frame is 0 by 0.
            AspectRatioCalculator.AspectRatioResult r = AspectRatioCalculator.calculate(getDisplayAspectRatio(), widthMeasureSpec, heightMeasureSpec, frameWidth, frameHeight, TextureRenderView.ASPECT_ORIGINAL, -1, -1);
            setMeasuredDimension(r.width, r.height);
        }

        @Override
        public void setVideoSize(int width, int height) {
            this.frameWidth = width;
            this.frameHeight = height;
            // Fixing the holder size makes the surface buffer match the video frame, while the
            // view's on-screen size still comes from onMeasure, which requestLayout triggers
            // again.
            getHolder().setFixedSize(width, height);
            requestLayout();
        }

        @Override
        public void setRenderCallback(RenderCallback callback) {
            this.renderCallback = callback;
        }

        @Override
        public View getView() {
            return this;
        }

        private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (renderCallback != null) {
                    // The holder gives no size at creation, so 0, 0 is passed; the real size
                    // arrives in surfaceChanged.
                    renderCallback.onSurfaceCreated(holder.getSurface(), 0, 0);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (renderCallback != null) {
                    renderCallback.onSurfaceChanged(holder.getSurface(), width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (renderCallback != null) {
                    renderCallback.onSurfaceDestroyed(holder.getSurface());
                    surface = null;
                }
            }
        };
    }
}
