/*
 * Turns a LoaderOptions into one Glide request through GlideApp and starts it into the target
 * view, and clears Glide's memory and disk caches on demand. loadImage first picks a single
 * source. It then layers size, scale type, error and placeholder images, cache policy, rounded
 * corners and a cross-fade onto the same GlideRequest before calling into. Every request uses the
 * application context from Utils.getApp(), so it is not tied to an activity's lifecycle.
 */
package com.valrelia.core.compoent.picture;

import android.widget.ImageView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.valrelia.core.compoent.picture.action.ILoaderStrategy;
import com.valrelia.core.compoent.picture.dao.LoaderOptions;

public class GlideLoader implements ILoaderStrategy {

    /**
     * Built once with cross-fade enabled, so the placeholder fades out while the loaded image
     * fades in; shared by every loadImage call.
     */
    private final DrawableCrossFadeFactory mFadeFactory;

    public GlideLoader() {
        mFadeFactory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();
    }

    @Override
    public void loadImage(LoaderOptions options) {
        GlideRequest requestBuilder;
        // Sources are tried in the order url, file, drawable resource, uri; the first one set wins
        // and the rest are ignored. With none set the method returns and the view is left as it
        // was.
        if (options.getUrl() != null) {
            requestBuilder = GlideApp.with(Utils.getApp()).load(options.getUrl());
        } else if (options.getFile() != null) {
            requestBuilder = GlideApp.with(Utils.getApp()).load(options.getFile());
        } else if (options.getDrawableResId() != 0) {
            requestBuilder = GlideApp.with(Utils.getApp()).load(options.getDrawableResId());
        } else if (options.getUri() != null) {
            requestBuilder = GlideApp.with(Utils.getApp()).load(options.getUri());
        } else {
            return;
        }

        //设置加载大小
        if (options.getTargetWidth() > 0 && options.getTargetHeight() > 0) {
            requestBuilder = requestBuilder.override(options.getTargetWidth(), options.getTargetHeight());
        }

        //设置显示的类型
        if (options.isCenterInside()) {
            requestBuilder = requestBuilder.centerInside();
        } else if (options.isCenterCrop()) {
            requestBuilder = requestBuilder.centerCrop();
        }
        // Here -1 marks an unset resource, whereas drawableResId uses 0.
        if (options.getErrorResId() != -1) {
            requestBuilder = requestBuilder.error(options.getErrorResId());
        }
        if (options.getPlaceholderResId() != -1) {
            requestBuilder = requestBuilder.placeholder(options.getPlaceholderResId());
        }
        // Either skip flag turns off the disk cache for both source and result.
        if (options.isSkipLocalCache() || options.isSkipNetCache()) {
            requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (options.getBitmapAngle() > 0) {
            requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners((int) options.getBitmapAngle())));
        }
        if (options.isCrossFade()) {
            requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(mFadeFactory));
        }

        // Any other target type leaves the built request unstarted.
        if (options.getTargetView() instanceof ImageView) {
            requestBuilder.into((ImageView) options.getTargetView());
        }
    }

    @Override
    public void clearMemoryCache() {
        GlideApp.get(Utils.getApp()).clearMemory();
    }

    @Override
    public void clearDiskCache() {
        // Glide requires disk clearing off the main thread, so it runs on a single background
        // thread; no completion is reported.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                GlideApp.get(Utils.getApp()).clearDiskCache();
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });
    }
}
