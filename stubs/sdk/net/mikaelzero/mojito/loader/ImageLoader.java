/*
 * Stand-in for mojito's ImageLoader: loads one image of the viewer into its view.
 */
package net.mikaelzero.mojito.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView view, String url, Drawable placeholder);
}
