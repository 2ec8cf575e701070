package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for the ImagePicker library, which no registry serves: a picked image, as a
 * file path.
 */
public class ImageItem implements Serializable {

    public String path;
}
