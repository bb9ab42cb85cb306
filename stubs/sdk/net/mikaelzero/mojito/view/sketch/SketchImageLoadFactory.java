/*
 * Stand-in for mojito's sketch view factory: the viewer's images are shown in zoomable PhotoViews.
 */
package net.mikaelzero.mojito.view.sketch;

import android.content.Context;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import net.mikaelzero.mojito.loader.ImageViewLoadFactory;

public class SketchImageLoadFactory implements ImageViewLoadFactory {

    @Override
    public ImageView createImageView(Context context) {
        return new PhotoView(context);
    }
}
