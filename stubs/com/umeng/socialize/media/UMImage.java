package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: an image to share, from a drawable
 * resource, with an optional thumbnail.
 */
public class UMImage {

    private final Context context;
    private final int resourceId;
    private UMImage thumb;

    public UMImage(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
