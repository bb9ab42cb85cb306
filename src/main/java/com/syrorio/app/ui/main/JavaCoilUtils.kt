/*
 * Wraps Coil image loading around one shared loader. load does nothing until cache has set the
 * loader, and again after clear drops it. cache fetches a URL with no target and with memory
 * caching turned off.
 */
package com.syrorio.app.ui.main

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Holds a process-wide integer selection in a shared companion variable that starts at 0.
 */
object JavaCoilUtils {

    private var imageLoader: ImageLoader? = null

    fun load(view: ImageView, url: String) {
        imageLoader?.apply {
            val request = ImageRequest.Builder(view.context).data(url).target(view).build()
            enqueue(request)
        }
    }

    fun cache(context: Context, url: String) {
        imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context).data(url).memoryCachePolicy(CachePolicy.DISABLED).build()
        imageLoader?.enqueue(request)
    }

    fun clear() {
        imageLoader = null
    }

}
