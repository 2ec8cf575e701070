package com.pili.pldroid.player.util;

import android.view.View;

import com.pili.pldroid.player.view.BaseVideoView;

/**
 * Stand-in for the PLDroid player SDK, which no registry serves: works out the size of a render
 * view from its measure specs, the video frame size, the display aspect ratio mode
 * (BaseVideoView.ASPECT_RATIO_*) and the sample aspect ratio (num/den; -1 when unknown).
 */
public final class AspectRatioCalculator {

    private AspectRatioCalculator() {
    }

    /**
     * The view size and the size the video takes inside it (aspect kept). Both video values are 0
     * while no frame size is known.
     */
    public static class AspectRatioResult {
        public int width;
        public int height;
        public int videoWidth;
        public int videoHeight;
    }

    public static AspectRatioResult calculate(int displayAspectRatio, int widthMeasureSpec, int heightMeasureSpec,
                                              int frameWidth, int frameHeight, int sampleAspectMode,
                                              int sarNumerator, int sarDenominator) {
        AspectRatioResult result = new AspectRatioResult();
        if (frameWidth <= 0 || frameHeight <= 0) {
            result.width = View.getDefaultSize(0, widthMeasureSpec);
            result.height = View.getDefaultSize(0, heightMeasureSpec);
            return result;
        }
        float frameRatio = frameWidth / (float) frameHeight;
        if (sarNumerator > 0 && sarDenominator > 0) {
            frameRatio = frameRatio * sarNumerator / sarDenominator;
        }
        int availableWidth = available(widthMeasureSpec, frameWidth);
        int availableHeight = available(heightMeasureSpec, frameHeight);

        if (displayAspectRatio == BaseVideoView.ASPECT_RATIO_PAVED_PARENT) {
            result.width = availableWidth;
            result.height = availableHeight;
        } else {
            float viewRatio = frameRatio;
            if (displayAspectRatio == BaseVideoView.ASPECT_RATIO_16_9) {
                viewRatio = 16f / 9f;
            } else if (displayAspectRatio == BaseVideoView.ASPECT_RATIO_4_3) {
                viewRatio = 4f / 3f;
            }
            int[] size = fit(viewRatio, availableWidth, availableHeight);
            if (displayAspectRatio == BaseVideoView.ASPECT_RATIO_ORIGIN
                    && size[0] > frameWidth && size[1] > frameHeight) {
                size = fit(viewRatio, frameWidth, frameHeight);
            }
            result.width = size[0];
            result.height = size[1];
        }
        int[] video = fit(frameRatio, result.width, result.height);
        result.videoWidth = video[0];
        result.videoHeight = video[1];
        return result;
    }

    private static int available(int measureSpec, int fallback) {
        return View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.UNSPECIFIED
                ? fallback : View.MeasureSpec.getSize(measureSpec);
    }

    /** The largest size of the given width/height ratio inside the box. */
    private static int[] fit(float ratio, int boxWidth, int boxHeight) {
        if (boxWidth / (float) boxHeight > ratio) {
            return new int[]{Math.round(boxHeight * ratio), boxHeight};
        }
        return new int[]{boxWidth, Math.round(boxWidth / ratio)};
    }
}
