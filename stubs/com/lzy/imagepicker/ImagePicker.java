package com.lzy.imagepicker;

import android.content.Context;

import com.lzy.imagepicker.view.CropImageView;

import java.io.File;

/**
 * Stand-in for the ImagePicker library, which no registry serves: the settings that
 * ImageGridActivity picks and crops by. ImageGridActivity answers with RESULT_CODE_ITEMS and the
 * picked images (ImageItem) under EXTRA_RESULT_ITEMS.
 */
public final class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private Object imageLoader;
    private File cropCacheFolder;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private boolean saveRectangle;
    private int selectLimit = 9;
    private boolean multiMode = true;
    private boolean crop = true;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** The app's loader; the system picker shows the images itself, so it is only kept. */
    public void setImageLoader(Object imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setCropCacheFolder(File folder) {
        this.cropCacheFolder = folder;
    }

    /** The set folder, or ImagePicker/cropTemp in the app's cache. */
    public File getCropCacheFolder(Context context) {
        if (cropCacheFolder == null) {
            cropCacheFolder = new File(context.getCacheDir(), "ImagePicker/cropTemp");
        }
        return cropCacheFolder;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    /** Whether a circle crop is saved as its square (true) or with the corners cleared (false). */
    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** Cropping applies to single-image picking only. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isCrop() {
        return crop;
    }
}
