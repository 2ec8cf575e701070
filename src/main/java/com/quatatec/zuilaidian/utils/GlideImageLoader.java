package com.quatatec.zuilaidian.utils;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads the user's head image, as a circle, from a URL or a local path (also the image picker's
 * loader). It goes through {@link ImageLoader}, that is through Fresco.
 */
public class GlideImageLoader {

    public static void disPlayHeadImg(Activity activity, String path, ImageView imageView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ImageLoader.display(path, imageView, 0, 0, 0, 0, true);
    }
}
