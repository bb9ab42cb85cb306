/*
 * Binds a list of Medal items to item_medal rows. Each row's iconUrl is loaded into its ImageView
 * with Coil, and on success the drawable is passed to gifLoopOnce. When showAllItems is false, the
 * list is cut to its first seven entries.
 */
package com.calritor.school.ui.user.adapter

import android.widget.ImageView
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calritor.school.R
import com.calritor.school.ui.user.bean.Medal
import com.calritor.school.util.gifLoopOnce

class MedalAdapter : BaseQuickAdapter<Medal, BaseViewHolder>(R.layout.item_medal) {
    var showAllItems: Boolean = true

    /**
     * For example, ten medals with showAllItems false report 7 items, while five report 5.
     */
    override fun getItemCount(): Int {
        return if (showAllItems) {
            super.getItemCount()
        } else {
            if (mData.size > 7) {
                7
            } else {
                super.getItemCount()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: Medal) {
        val ivMedal = helper.getView<ImageView>(R.id.iv_medal)
        val iconUrl = item.iconUrl
        val loader = Coil.imageLoader(ivMedal.context)
        val request = ImageRequest.Builder(ivMedal.context)
            .data(iconUrl)
            .target(ivMedal)
            .listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}
                override fun onCancel(request: ImageRequest) {}
                override fun onError(request: ImageRequest, result: ErrorResult) {}
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    gifLoopOnce(result.drawable)
                }

            })
            .build()
        // enqueue runs the request in the background and does not block binding.
        loader.enqueue(request)
    }
}
