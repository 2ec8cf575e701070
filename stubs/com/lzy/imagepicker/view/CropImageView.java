package com.lzy.imagepicker.view;

/**
 * Stand-in for the ImagePicker library, which no registry serves: holds the crop shapes.
 * The stand-in crops in ImageGridActivity, so no crop view exists.
 */
public final class CropImageView {

    public enum Style {
        RECTANGLE,
        CIRCLE
    }

    private CropImageView() {
    }
}
