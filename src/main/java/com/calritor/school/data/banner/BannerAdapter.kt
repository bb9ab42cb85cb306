/*
 * Shows each BannerResponse as one banner page: a SchoolImageHolder wraps an ImageView inflated
 * from the banner layout, and binding loads the item's url into it with Coil, showing a
 * placeholder while loading and an error drawable on failure.
 */
package com.calritor.school.data.banner

import android.view.ViewGroup
import android.widget.ImageView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.calritor.school.R
import com.youth.banner.util.BannerUtils

class BannerAdapter(data: MutableList<BannerResponse>) :
    com.youth.banner.adapter.BannerAdapter<BannerResponse, SchoolImageHolder>(data) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SchoolImageHolder {
        // The cast requires the layout's root view to be an ImageView, or creating a page throws
        // ClassCastException.
        return SchoolImageHolder(BannerUtils.getView(parent, R.layout.school_banner_image) as ImageView)
    }

    override fun onBindView(holder: SchoolImageHolder, data: BannerResponse, position: Int, size: Int) {
        val imageView = holder.imageView
        val loader: ImageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(data.url)
            .target(imageView)
            .placeholder(R.drawable.ic_picture_placeholder)
            .error(R.drawable.ic_picture_error)
            .build()
        loader.enqueue(request)
    }
}
