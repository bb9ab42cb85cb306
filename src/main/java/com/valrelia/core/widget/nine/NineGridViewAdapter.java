package com.valrelia.core.widget.nine;

import java.util.List;

/**
 * The images of a NineGridView and what a tap on one of them does.
 */
public abstract class NineGridViewAdapter {

    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * The image at index was tapped.
     */
    protected abstract void onImageItemClick(NineGridView nineGridView, int index);
}
