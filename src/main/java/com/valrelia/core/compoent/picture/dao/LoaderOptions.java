/*
 * Carries one image request from ImageLoader.load to the installed loader strategy. Each setter
 * changes this same object and returns it, so calls chain, and into(view) records the target and
 * hands the object to ImageLoader.getInstance().loadOptions. Strategies read everything back
 * through the getters. file, uri, drawableResId, the target size and the two crop flags have no
 * setter in this class, so they keep their defaults of null, 0 and false.
 */
package com.valrelia.core.compoent.picture.dao;

import android.net.Uri;
import android.view.View;

import com.valrelia.core.compoent.picture.ImageLoader;

import java.io.File;

/**
 * What to load and how; into(view) starts the load. -1 marks an unset placeholder or error image,
 * 0 an unset drawable source.
 */
public class LoaderOptions {

    private final String url;
    private File file;
    private Uri uri;
    private int drawableResId;
    private int targetWidth;
    private int targetHeight;
    private boolean centerCrop;
    private boolean centerInside;
    private int placeholderResId = -1;
    private int errorResId = -1;
    private boolean skipLocalCache;
    private boolean skipNetCache;
    private float bitmapAngle;
    private boolean crossFade;
    private View targetView;

    public LoaderOptions(String url) {
        this.url = url;
    }

    public LoaderOptions placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public LoaderOptions error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public LoaderOptions skipLocalCache(boolean skipLocalCache) {
        this.skipLocalCache = skipLocalCache;
        return this;
    }

    public LoaderOptions skipNetCache(boolean skipNetCache) {
        this.skipNetCache = skipNetCache;
        return this;
    }

    /**
     * Corner radius of the image in pixels.
     */
    public LoaderOptions angle(float bitmapAngle) {
        this.bitmapAngle = bitmapAngle;
        return this;
    }

    /**
     * There is no call that turns cross-fading off again once it is set.
     */
    public LoaderOptions crossFade() {
        this.crossFade = true;
        return this;
    }

    /**
     * Call this last: it starts the load at once, so changes made to this object afterwards come
     * too late for a strategy that reads them inside loadImage. With no strategy installed,
     * nothing happens.
     */
    public void into(View targetView) {
        this.targetView = targetView;
        ImageLoader.getInstance().loadOptions(this);
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public boolean isSkipLocalCache() {
        return skipLocalCache;
    }

    public boolean isSkipNetCache() {
        return skipNetCache;
    }

    public float getBitmapAngle() {
        return bitmapAngle;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public View getTargetView() {
        return targetView;
    }
}
