/*
 * Callback pair that reports either a loaded Bitmap or the exception that stopped the load;
 * EmptyCallback ignores both for callers that need no result.
 */
package com.valrelia.core.compoent.picture.action;

import android.graphics.Bitmap;

/**
 * Bitmap回调
 *
 */
public interface BitmapCallBack {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed(Exception e);

    class EmptyCallback implements BitmapCallBack {
        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
        }

        @Override
        public void onBitmapFailed(Exception e) {
        }
    }
}
