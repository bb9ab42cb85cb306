/*
 * Plugs the nine-grid view's image hook into the core ImageLoader, loading each URL with small
 * placeholder and error drawables and skipNetCache set.
 */
package com.syrorio.app.ui.course.details.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.widget.nine.NineGridView;
import com.syrorio.app.R;

/**
 * 九宫格布局的图片加载器
 */
public class GlideImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        ImageLoader.getInstance()
                .load(url)
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_error_small)
                .skipNetCache(true)
                .into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // Returning null means the grid is never handed a cached bitmap.
        return null;
    }
}
