/*
 * Stand-in for mojito's ImageViewLoadFactory: makes the view one image of the viewer is shown in.
 */
package net.mikaelzero.mojito.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageViewLoadFactory {
    ImageView createImageView(Context context);
}
