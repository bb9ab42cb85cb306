/*
 * Gives RecyclerView grid items left, right, top and bottom offsets, where the first column splits
 * its side spacing differently from the other columns.
 */
package com.calritor.school.weiget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义RecyclerView 不等间距 item Decoration
 * @param spanCount 列数
 * @param leftOrRightSpacing 左右间距
 * @param topOrBottomSpacing 上下间距
 */
class GridIrregularSpacingDecoration(
    private val spanCount: Int,
    private val leftOrRightSpacing: Int,
    private val topOrBottomSpacing: Int
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // The column comes from position % spanCount, which matches the grid only while each item
        // takes exactly one span.
        val columnIndex = adapterPosition % spanCount
        // Integer division throughout. With spanCount 3, leftOrRightSpacing 30 and
        // topOrBottomSpacing 12, columns 0, 1 and 2 get left 30, 8, 4 and right 4, 20, 30. Column
        // 0 takes its left offset from leftOrRightSpacing and its right from topOrBottomSpacing;
        // the other columns do the reverse.
        outRect.left = if (columnIndex == 0) {
            (leftOrRightSpacing - columnIndex * leftOrRightSpacing / spanCount)
        } else {
            (topOrBottomSpacing - columnIndex * topOrBottomSpacing / spanCount)
        }
        outRect.right = if (columnIndex == 0) {
            ((columnIndex + 1) * topOrBottomSpacing
                    / spanCount)
        } else {
            ((columnIndex + 1) * leftOrRightSpacing
                    / spanCount)
        }
        // Only the first row gets top spacing, while every item gets bottom spacing, so adjacent
        // rows are separated by a single gap.
        if (adapterPosition < spanCount) {
            outRect.top = topOrBottomSpacing
        }
        outRect.bottom = topOrBottomSpacing
    }

}
