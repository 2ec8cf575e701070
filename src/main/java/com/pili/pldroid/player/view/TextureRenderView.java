/*
 * Shows video through a TextureView and can rotate, mirror and rescale it. For 90 and 270 degrees,
 * the outer view lays out its first child with width and height swapped, rotates it about its
 * top-left corner, and shifts it back into view. The inner TextureRenderSurface measures itself
 * with AspectRatioCalculator, using the aspect mode and sample ratio set on the outer view, and
 * applies a centred scale matrix for the fill and fit modes. Its listener stores the
 * SurfaceTexture in a field of the outer view and forwards surface events to a RenderCallback. The
 * outer view releases that texture when it is detached from the window.
 */
package com.pili.pldroid.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import com.pili.pldroid.player.util.AspectRatioCalculator;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class TextureRenderView extends BaseVideoView {

    /**
     * Aspect modes read by the inner view's onMeasure and passed to AspectRatioCalculator;
     * ASPECT_ORIGINAL leaves the texture transform at identity.
     */
    public static final int ASPECT_FIT2 = 4567;
    public static final int ASPECT_FILL = 5678;
    public static final int ASPECT_ORIGINAL = 6789;

    /**
     * Set when the texture becomes available; it is released and cleared on detach.
     */
    private SurfaceTexture surfaceTexture;
    private int displayOrientation = 0;
    private View contentView;
    private TextureRenderSurface textureSurface;
    private int aspectMode = ASPECT_ORIGINAL;
    /**
     * -1 marks no sample aspect ratio, and clearSurface restores these same values.
     */
    private int sarNumerator = -1;
    private int sarDenominator = -1;
    private Matrix scaleMatrix = new Matrix();
    /**
     * Both factors at -1 act as the no-scale marker, for which onMeasure applies an identity
     * matrix.
     */
    private float scaleX = -1;
    private float scaleY = -1;

    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextureRenderView(Context context, AttributeSet attrs, int defStyle, int type) {
        super(context, attrs, defStyle, type);
    }

    public TextureView getTextureView() {
        return textureSurface;
    }

    public void setMirror(boolean isMirror) {
        // A negative X scale flips the whole view horizontally about its pivot, which defaults to
        // the view centre.
        setScaleX(isMirror ? -1 : 1);
    }

    public boolean setDisplayOrientation(int displayOrientation) {
        // Only right angles are accepted; any other value returns false and keeps the current
        // orientation. A change triggers a new measure and layout, which is where the rotation and
        // translation are applied.
        if (displayOrientation == 0 || displayOrientation == 90
                || displayOrientation == 180 || displayOrientation == 270) {
            displayOrientation %= 360;
            if (this.displayOrientation != displayOrientation) {
                this.displayOrientation = displayOrientation;
                invalidate();
                requestLayout();
            }
            return true;
        }
        return false;
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    /**
     * The values are only stored here and take effect at the texture view's next measure pass.
     */
    public void setVideoSampleAspectRatio(int ratioMode, int num, int den) {
        this.aspectMode = ratioMode;
        this.sarNumerator = num;
        this.sarDenominator = den;
    }

    public void clearSurface() {
        this.aspectMode = ASPECT_ORIGINAL;
        this.sarNumerator = -1;
        this.sarDenominator = -1;
    }

    @Override
    protected void onAttachedToWindow() {
        // The first child is the one that gets rotated. Pivot (0,0) makes setRotation in onMeasure
        // turn it about its top-left corner, and the translations there depend on that.
        contentView = getChildAt(0);
        if (contentView != null) {
            contentView.setPivotX(0);
            contentView.setPivotY(0);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        final int width = right - left;
        final int height = bottom - top;
        switch (displayOrientation) {
            case 0:
                contentView.layout(0, 0, width, height);
                break;
            case 90:
                // The child keeps its own unrotated frame, so for quarter turns it is laid out
                // with the parent's width and height swapped; the rotation then makes it fill the
                // parent.
                contentView.layout(0, 0, height, width);
                break;
            case 180:
                contentView.layout(0, 0, width, height);
                break;
            case 270:
                contentView.layout(0, 0, height, width);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = 0;
        int height = 0;
        switch (displayOrientation) {
            case 0:
                measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
                width = contentView.getMeasuredWidth();
                height = contentView.getMeasuredHeight();
                break;
            case 90:
                // For quarter turns, the child is measured with the specs swapped and its size is
                // read back swapped, so a child 1000 wide and 500 high gives a parent 500 wide and
                // 1000 high.
                measureChild(contentView, heightMeasureSpec, widthMeasureSpec);
                width = contentView.getMeasuredHeight();
                height = contentView.getMeasuredWidth();
                break;
            case 180:
                measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
                width = contentView.getMeasuredWidth();
                height = contentView.getMeasuredHeight();
                break;
            case 270:
                measureChild(contentView, heightMeasureSpec, widthMeasureSpec);
                width = contentView.getMeasuredHeight();
                height = contentView.getMeasuredWidth();
                break;
            default:
                break;
        }
        setMeasuredDimension(width, height);

        // 旋转以左上角为轴心，需平移回可见区域
        switch (displayOrientation) {
            case 0:
                contentView.setTranslationX(0);
                contentView.setTranslationY(0);
                break;
            case 90:
                contentView.setTranslationX(0);
                // setRotation(-90) with pivot (0,0) maps child point (x, y) to (y, -x), so a 1000
                // by 500 child spans y from -1000 to 0; shifting it down by the parent height of
                // 1000 brings it back to 0 through 1000.
                contentView.setTranslationY(height);
                break;
            case 180:
                // A half turn maps (x, y) to (-x, -y), so both axes shift by the parent size.
                contentView.setTranslationX(width);
                contentView.setTranslationY(height);
                break;
            case 270:
                // -270 maps (x, y) to (-y, x), so the child lands at negative x and only X needs
                // shifting, by the parent width.
                contentView.setTranslationX(width);
                contentView.setTranslationY(0);
                break;
            default:
                break;
        }
        contentView.setRotation(-displayOrientation);
    }

    @Override
    protected void initView(Context context) {
        // Created before super.initView, so getRenderView returns this surface rather than null if
        // it is called during the base setup.
        textureSurface = new TextureRenderSurface(context);
        super.initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isInPlaybackState();
    }

    private void isInPlaybackState() {
        // The null check makes a repeated detach, or a detach before any texture existed, do
        // nothing.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    protected RenderView getRenderView() {
        return textureSurface;
    }

    protected class TextureRenderSurface extends TextureView implements RenderView {

        private RenderCallback renderCallback;
        private int frameWidth = 0;
        private int frameHeight = 0;

        public TextureRenderSurface(Context context) {
            super(context);
            setSurfaceTextureListener(surfaceTextureListener);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            AspectRatioCalculator.AspectRatioResult ratioResult = AspectRatioCalculator.calculate(getDisplayAspectRatio(), widthMeasureSpec, heightMeasureSpec, frameWidth, frameHeight, aspectMode, sarNumerator, sarDenominator);
            // If any result dimension is zero, the view takes the computed size and the previous
            // transform stays as it was.
            if (ratioResult.width == 0 || ratioResult.height == 0
                    || ratioResult.videoWidth == 0 || ratioResult.videoHeight == 0) {
                setMeasuredDimension(ratioResult.width, ratioResult.height);
                return;
            } else {
                switch (aspectMode) {
                    // Fill with videoWidth 800, videoHeight 500, width 1000, height 500: scaleY =
                    // 500/500*1000/800 = 1.25, and 500*1.25 = 625 is not <= 500, so scaleX 1 and
                    // scaleY 1.25 are kept; otherwise X would be scaled instead.
                    case ASPECT_FILL:
                        scaleX = 1;
                        scaleY = ratioResult.videoHeight / (float) ratioResult.height * (ratioResult.width / (float) ratioResult.videoWidth);
                        if ((int) (ratioResult.videoHeight * scaleY) <= ratioResult.height) {
                            scaleX = ratioResult.videoWidth / (float) ratioResult.width * (ratioResult.height / (float) ratioResult.videoHeight);
                            scaleY = 1;
                        }
                        break;
                    // Fit: scale one axis so the whole video stays inside. With the same numbers
                    // scaleX = 800/1000*500/500 = 0.8; 800*0.8 <= 1000, so this is kept.
                    case ASPECT_FIT2:
                        scaleX = ratioResult.videoWidth / (float) ratioResult.width * (ratioResult.height / (float) ratioResult.videoHeight);
                        scaleY = 1;
                        if ((int) (ratioResult.videoWidth * scaleX) > ratioResult.width) {
                            scaleX = 1;
                            scaleY = ratioResult.videoHeight / (float) ratioResult.height * (ratioResult.width / (float) ratioResult.videoWidth);
                        }
                        break;
                    case ASPECT_ORIGINAL:
                        // Both factors at -1 are the no-scale marker tested below.
                        scaleX = -1;
                        scaleY = -1;
                        break;
                    // Any other mode keeps the scale factors left from the previous measure.
                    default:
                        break;
                }
                if (scaleX == -1 && scaleY == -1) {
                    scaleMatrix.setScale(1, 1);
                } else {
                    // Scaling about the view centre keeps the video centred while one axis grows
                    // or shrinks.
                    scaleMatrix.setScale(scaleX, scaleY, ratioResult.width / 2f, ratioResult.height / 2f);
                }
                setTransform(scaleMatrix);
                setMeasuredDimension(ratioResult.width, ratioResult.height);
            }
        }

        @Override
        public void setVideoSize(int width, int height) {
            // Unlike the SurfaceView version, no buffer size is fixed here; the frame size only
            // feeds the next onMeasure through requestLayout.
            this.frameWidth = width;
            this.frameHeight = height;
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

        private SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Stored so that onDetachedFromWindow can release it.
                surfaceTexture = surface;
                if (renderCallback != null) {
                    // Each callback wraps the texture in a new Surface object before passing it to
                    // the RenderCallback.
                    renderCallback.onSurfaceCreated(new Surface(surface), width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (renderCallback != null) {
                    renderCallback.onSurfaceChanged(new Surface(surface), width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (renderCallback != null) {
                    renderCallback.onSurfaceDestroyed(new Surface(surface));
                }
                // Returning false tells TextureView not to release the SurfaceTexture itself; the
                // stored reference is released on detach instead.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        };
    }
}
