/*
 * Loads images with Coil. loadImage builds one request setup from LoaderOptions and applies it to
 * a single image source. It does this only when the target view is an ImageView.
 */
package com.valrelia.core.compoent.picture

import android.widget.ImageView
import coil.load
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.valrelia.core.compoent.picture.action.ILoaderStrategy
import com.valrelia.core.compoent.picture.dao.LoaderOptions

class CoilLoader : ILoaderStrategy {

    override fun clearDiskCache() {

    }


    override fun clearMemoryCache() {

    }


    override fun loadImage(options: LoaderOptions?) {
        // Asserts non-null, so null options throw a NullPointerException here.
        options!!
        // Sources are checked in the order url, file, drawableResId, uri. The first one set wins,
        // and nothing loads when none is set.
        if (options.targetView is ImageView) {
            // Shared request configuration applied to every image source
            (fun (builder: ImageRequest.Builder) {
                // -1 means unset for placeholder and error, while drawableResId uses 0.
                if (options.placeholderResId != -1) {
                    builder.placeholder(options.placeholderResId)
                }
                if (options.errorResId != -1) {
                    builder.error(options.errorResId)
                }
                // Only a positive radius rounds the corners.
                if (options.bitmapAngle > 0f) {
                    builder.transformations(RoundedCornersTransformation(options.bitmapAngle))
                }
                if (options.isCrossFade) {
                    builder.crossfade(true)
                }
            }).also {builder->
                if (options.url != null){
                    (options.targetView as ImageView).load(options.url, builder = builder)
                }else if (options.file != null){
                    (options.targetView as ImageView).load(options.file, builder = builder)
                }else if (options.drawableResId != 0){
                    (options.targetView as ImageView).load(options.drawableResId, builder = builder)
                }else if (options.uri != null){
                    (options.targetView as ImageView).load(options.uri, builder = builder)
                }

            }
        }

    }


}
