package com.quatatec.zuilaidian.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads network or local images into views through Fresco's image pipeline. A SimpleDraweeView is
 * given a controller; a plain ImageView gets the decoded bitmap. placeholder is a drawable
 * resource shown until the image arrives (0 for none).
 */
public class ImageLoader {

    /** The source each plain ImageView waits for, so a late result for a recycled view is dropped. */
    private static final Map<ImageView, Uri> pending = new WeakHashMap<>();

    public static void loadImage(String url, ImageView view, int placeholder) {
        display(url, view, placeholder, 0, 0, 0, false);
    }

    /** Decodes the image at about width x height pixels. */
    public static void loadImage(String url, ImageView view, int placeholder, int width, int height) {
        display(url, view, placeholder, width, height, 0, false);
    }

    /** Shows the image with corners rounded by radiusDp. */
    public static void loadRoundedImage(String url, ImageView view, int placeholder, int radiusDp) {
        display(url, view, placeholder, 0, 0, DeviceUtils.dpToPx(radiusDp), false);
    }

    static void display(String url, final ImageView view, int placeholder, int width, int height,
                        final float radiusPx, final boolean circle) {
        if (view == null) {
            return;
        }
        final Uri uri = toUri(url);
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) view;
            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            if (placeholder != 0) {
                hierarchy.setPlaceholderImage(placeholder);
            }
            if (circle) {
                hierarchy.setRoundingParams(RoundingParams.asCircle());
            } else if (radiusPx > 0) {
                hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(radiusPx));
            }
            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(uri == null ? null : buildRequest(uri, width, height))
                    .setOldController(draweeView.getController())
                    .build());
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        } else {
            view.setImageDrawable(null);
        }
        if (uri == null) {
            pending.remove(view);
            return;
        }
        pending.put(view, uri);
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(buildRequest(uri, width, height), view.getContext());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null || !uri.equals(pending.get(view))) {
                    return;
                }
                pending.remove(view);
                // The pipeline recycles its bitmap after this call, so the view keeps a copy.
                Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                view.setImageDrawable(toDrawable(view, copy, radiusPx, circle));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                if (uri.equals(pending.get(view))) {
                    pending.remove(view);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private static Drawable toDrawable(ImageView view, Bitmap bitmap, float radiusPx, boolean circle) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
        if (circle) {
            drawable.setCircular(true);
        } else {
            drawable.setCornerRadius(radiusPx);
        }
        return drawable;
    }

    private static ImageRequest buildRequest(Uri uri, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        return builder.build();
    }

    /** A URL with a scheme is used as it is; anything else is taken as a local file path. */
    private static Uri toUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() == null ? Uri.fromFile(new File(url)) : uri;
    }
}
