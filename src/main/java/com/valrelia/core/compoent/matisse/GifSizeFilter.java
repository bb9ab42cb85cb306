/*
 * Lets a picked item through at once unless the content resolver reports it as a GIF. A GIF is
 * measured in two ways: its byte length comes from an asset file descriptor, and its pixel size
 * from a bounds-only decode of a second stream. Any exception while opening or decoding rejects
 * the item.
 */
package com.valrelia.core.compoent.matisse;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

import java.io.InputStream;

/**
 * Keeps GIFs of at least minWidth x minHeight pixels and at most maxSize bytes; other images pass.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public boolean filter(Context context, Uri uri) {
        if (!"image/gif".equals(context.getContentResolver().getType(uri))) {
            return true;
        }
        try (AssetFileDescriptor file = context.getContentResolver().openAssetFileDescriptor(uri, "r");
             InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only outWidth and outHeight are filled and no pixels are allocated; if the decode
            // fails they are left at -1, so any positive minimum rejects the GIF.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            // Example: with limits 200, 200 and 5,000,000 bytes, a 300x200 GIF of 2,000,000 bytes
            // passes, and a 300x199 one fails.
            return file.getLength() <= mMaxSize && options.outWidth >= mMinWidth && options.outHeight >= mMinHeight;
        } catch (Exception e) {
            return false;
        }
    }
}
