package com.calritor.school.weiget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义RecyclerView 线性列表不等间距 item Decoration
 * @param left 左间距
 * @param top 上间距
 * @param right 右间距
 * @param bottom 下间距
 */
class LinearIrregularSpacingDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    /**
     * @param leftOrRightSpacing 左右间距
     * @param topOrBottomSpacing 上下间距
     */
    constructor(leftOrRightSpacing: Int, topOrBottomSpacing: Int) :
            this(leftOrRightSpacing, topOrBottomSpacing, leftOrRightSpacing, topOrBottomSpacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == LinearLayoutManager.HORIZONTAL
        // Along the list only the first item gets the leading space and every item the trailing
        // one, so two items are separated once, not twice.
        if (horizontal) {
            outRect.set(if (first) left else 0, top, right, bottom)
        } else {
            outRect.set(left, if (first) top else 0, right, bottom)
        }
    }
}
