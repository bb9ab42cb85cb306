/*
 * Supplies Html.ImageGetter drawables that start out empty and are filled in once Coil finishes
 * loading the image. getDrawable returns a DrawablePlaceHolder at once and enqueues the request.
 * On success, the loaded drawable is scaled to the screen width minus 40dp, and the TextView's
 * text is reassigned so the span is laid out again with the new bounds.
 */
package com.calritor.school.compoent

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.calritor.school.R

class CoilImageGetter(
    val textView: TextView,
    private val imageLoader: ImageLoader = Coil.imageLoader(textView.context),
    private val sourceModifier: ((String) -> String)? = null
) : Html.ImageGetter {

    override fun getDrawable(source: String): Drawable {
        // The optional sourceModifier can rewrite the source before it is loaded; without one, the
        // source is used unchanged.
        val finalSource = sourceModifier?.invoke(source) ?: source
        val drawablePlaceHolder = DrawablePlaceHolder()
        val request = ImageRequest.Builder(textView.context)
            .data(finalSource)
            .error(R.drawable.ic_picture_error)
            .placeholder(R.drawable.ic_picture_placeholder)
            .crossfade(true)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {}
                override fun onSuccess(result: Drawable) {
                    drawablePlaceHolder.updateDrawable(result)
                    // Reassigning the same text forces a new layout pass, so the placeholder's
                    // updated bounds take effect.
                    textView.text = textView.text
                }

                override fun onError(error: Drawable?) {}
            })
            .build()
        imageLoader.enqueue(request)
        // This is returned before the load completes, with empty bounds, so it draws nothing until
        // updateDrawable runs.
        return drawablePlaceHolder
    }

    private class DrawablePlaceHolder : BitmapDrawable() {
        private var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        fun updateDrawable(d: Drawable) {
            drawable = d
            val drawableWidth = ScreenUtils.getAppScreenWidth()-ConvertUtils.dp2px(40f)
            val width = d.intrinsicWidth
            // The 0.1 factors cancel out. For example, with a 1080px-wide screen and 40dp equal to
            // 120px, the target width is 960; a 480px-wide image gets a rate of 2.0, so its height
            // doubles.
            val rate = (drawableWidth*0.1).toFloat()/(width*0.1).toFloat()
            val height = d.intrinsicHeight*rate
            d.setBounds(0, 0, drawableWidth, height.toInt())
            this.setBounds(0, 0, drawableWidth, height.toInt())
        }
    }
}
