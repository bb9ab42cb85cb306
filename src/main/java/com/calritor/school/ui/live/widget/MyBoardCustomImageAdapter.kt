/*
 * Binds pen or image grid items to the iv_medal image. An item whose drawable is 0 loads its
 * remote thumbnail through Coil's shared image loader. Any other value is used as a local
 * resource.
 */
package com.calritor.school.ui.live.widget

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calritor.school.R
import com.calritor.school.ui.live.bean.MyBoardCustomImageModel

class MyBoardCustomImageAdapter :
    BaseQuickAdapter<MyBoardCustomImageModel, BaseViewHolder>(R.layout.item_popup_myboard_pen) {

    override fun convert(helper: BaseViewHolder, item: MyBoardCustomImageModel) {
        // A drawable of 0 means the item has no local resource, so its remote thumbnail URL is
        // loaded instead.
        if (item.drawable == 0) {
            val imageView: ImageView = helper.getView<AppCompatImageView>(R.id.iv_medal)
            val loader: ImageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
                .data(item.imageRemoteThumbUrl)
                .target(imageView)
            builder.listener(object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) {}

                override fun onError(request: ImageRequest, result: ErrorResult) {}

                override fun onStart(request: ImageRequest) {}

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
            })
            loader.enqueue(builder.build())
        } else {
            // A local resource is set as the view's background, not its image.
            helper.getView<AppCompatImageView>(R.id.iv_medal).setBackgroundResource(item.drawable)
        }
    }

}
