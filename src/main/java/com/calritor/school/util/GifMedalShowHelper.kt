/*
 * Makes a medal GIF play once, but only when it arrives wrapped in Coil's ScaleDrawable.
 */
package com.calritor.school.util

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import coil.drawable.ScaleDrawable
import com.bumptech.glide.load.resource.gif.GifDrawable

//让勋章gif播放一次
fun gifLoopOnce(drawable: Drawable) {
    if (drawable is ScaleDrawable) {
        // On API 28+ a repeat count of 0 means one play; older versions expect Glide's GifDrawable
        // with a loop count of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (drawable.child as AnimatedImageDrawable).setRepeatCount(0)
        } else {
            (drawable.child as GifDrawable).setLoopCount(1)
        }
    }
}
