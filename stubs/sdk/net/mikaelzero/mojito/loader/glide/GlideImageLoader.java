/*
 * Stand-in for mojito's glide loader: loads the viewer's images with Glide.
 */
package net.mikaelzero.mojito.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.mikaelzero.mojito.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    private final Context mContext;

    private GlideImageLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadImage(ImageView view, String url, Drawable placeholder) {
        Glide.with(mContext).load(url).placeholder(placeholder).into(view);
    }
}
