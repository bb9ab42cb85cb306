/*
 * Chat row for image messages, built on the base binder's shell. The content holder wraps iv_image
 * from chat_item_image. On each bind the image's click is cleared first, then the URL loads
 * asynchronously with placeholder and error drawables. Only a successful load sets a click that
 * opens the image in the Mojito viewer, with this view as the source. A failed load leaves an
 * empty click handler, so a tap does nothing.
 */
package com.calritor.school.ui.live.chat.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.calritor.school.R
import com.calritor.school.ui.live.chat.ContentHolder
import com.calritor.school.ui.live.helper.LiveVideoPlayerHelper
import com.calritor.school.ui.live.sdk.im.bean.message.CustomImageMessageBean

import net.mikaelzero.mojito.Mojito

class ImageViewBinder(val mContext: Context) :
    BaseChatItemViewBinder<CustomImageMessageBean, ImageViewBinder.ViewHolder>(mContext) {
    class ViewHolder(itemView: View) : ContentHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_image)
    }

    override fun onCreateContentViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContentHolder {
        return ViewHolder(inflater.inflate(R.layout.chat_item_image, parent, false))
    }

    override fun onBindContentViewHolder(holder: ViewHolder, messageBean: CustomImageMessageBean) {
        // Clearing first stops a recycled holder from keeping the previous message's viewer click
        // while the new image is still loading.
        holder.image.setOnClickListener(null)
        val imageLoader = Coil.imageLoader(holder.image.context)
        val request = ImageRequest.Builder(holder.image.context)
            .data(messageBean.imageUrl)
            .target(holder.image)
            .apply {
                placeholder(R.drawable.ic_school_live_placeholder)
                error(R.drawable.ic_school_live_error)
                listener(
                    onSuccess = { _, _ ->
                        holder.image.apply {
                            setOnClickListener {
                                // The helper's keepFetchStream flag is set to true before the
                                // viewer opens, and it is not reset here.
                                LiveVideoPlayerHelper.keepFetchStream = true
                                Mojito.start(mContext) {
                                    // The same imageUrl that was loaded is passed to the viewer,
                                    // and holder.image is given as its view.
                                    urls(messageBean.imageUrl)
                                    views(holder.image)
                                }
                            }
                        }
                    },
                    onError = { _, _ ->
                        holder.image.setOnClickListener {

                        }
                    }

                )
            }
            .build()
        imageLoader.enqueue(request)
    }
}
