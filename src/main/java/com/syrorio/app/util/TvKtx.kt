/*
 * Extensions that put a drawable at the left or right of a TextView at the drawable's minimum
 * size. They return null when the resource gives no drawable.
 */
package com.syrorio.app.util

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun TextView.setDrawableLeft(@DrawableRes resId: Int): Unit? {
    val drawable = ContextCompat.getDrawable(this.context, resId)
    return drawable?.run {
        // setCompoundDrawables uses the bounds set here, so they are set explicitly before the
        // call.
        setBounds(0, 0, minimumWidth, minimumHeight)
        // Passing null for the other sides clears any drawables already set there.
        setCompoundDrawables(this, null, null, null)
    }
}

fun TextView.setDrawableRight(@DrawableRes resId: Int): Unit? {
    val drawable = ContextCompat.getDrawable(this.context, resId)
    return drawable?.run {
        setBounds(0, 0, minimumWidth, minimumHeight)
        setCompoundDrawables(null, null, this, null)
    }
}
