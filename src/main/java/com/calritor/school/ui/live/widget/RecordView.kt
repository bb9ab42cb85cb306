/*
 * Draws a row of 20 bars across the view's width. The leftmost bars, in proportion to index, take
 * the main colour and the rest are grey. Setting index clamps it and redraws.
 */
package com.calritor.school.ui.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.calritor.school.R

/**
 * 麦克风检测的音量条：一排竖格，按 index（0 到 1 的音量）从左到右点亮
 */
class RecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var index: Double = 0.0
        set(value) {
            // Clamping keeps the lit count within 0 to 20; a value of 1.4 lights every bar.
            field = value.coerceIn(0.0, 1.0)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each bar takes two thirds of its slot and the rest is the gap to the next bar.
        val slot = width.toFloat() / BAR_COUNT
        // Rounded to whole bars: index 0.52 gives 10.4, so 10 bars are lit, while 0.53 gives 10.6,
        // so 11 are lit.
        val lit = Math.round(index * BAR_COUNT)
        for (i in 0 until BAR_COUNT) {
            paint.color = ColorUtils.getColor(if (i < lit) R.color.main else R.color.grey_300)
            canvas.drawRect(i * slot, 0f, i * slot + slot * 2 / 3, height.toFloat(), paint)
        }
    }

    companion object {
        private const val BAR_COUNT = 20
    }
}
