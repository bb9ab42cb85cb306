/*
 * Builds the course detail tab strip from plain TextViews and reports each tab selection to the
 * caller by tag and position. delegate clears old tabs, then adds content first, course ware and
 * homework only when their flags are set, and introduce last. It then wires the selection
 * callbacks. createTab stores each tab's tag on its view, and the selection callback reads it
 * back.
 */
package com.calritor.school.ui.course.details

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.StringUtils
import com.calritor.school.R

class TabSuspendedHelper {
    companion object {
        /** Fills the tab layout with the course detail tabs and reports selected tabs by tag and index. */
        fun delegate(
            context: Context,
            dslTabLayout: DslTabLayout,
            isCourseWare: Boolean,
            isHomework: Boolean,
            drawBackground: Boolean,
            onSelectListener: (tag: String, pos: Int) -> Unit
        ) {
            // Clearing existing children first lets delegate run again on the same layout without
            // stacking duplicate tabs.
            if (dslTabLayout.getChildAt(0) != null) {
                dslTabLayout.removeAllViews()
            }
            val tabTitleName = StringUtils.getString(R.string.course_details_content_name)
            dslTabLayout.addView(
                createTab(
                    context,
                    tabTitleName,
                    TAG_CONTENT,
                    drawBackground
                ), DslTabLayout.LayoutParams(
                    DslTabLayout.LayoutParams.WRAP_CONTENT,
                    DslTabLayout.LayoutParams.MATCH_PARENT
                )
            )

            // Optional tabs shift the indices of the tabs after them. With isCourseWare false and
            // isHomework true, content is 0, homework 1 and introduce 2. The tag, not the index,
            // therefore identifies a tab across flag combinations.
            if (isCourseWare) {
                val tabTitleNameCW =
                    StringUtils.getString(R.string.course_details_course_ware_name)
                dslTabLayout.addView(
                    createTab(
                        context,
                        tabTitleNameCW,
                        TAG_COURSE_WARE,
                        drawBackground
                    ),
                    DslTabLayout.LayoutParams(
                        DslTabLayout.LayoutParams.WRAP_CONTENT,
                        DslTabLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }

            if (isHomework) {
                val tabTitleNameHW = StringUtils.getString(R.string.course_details_home_work_name)
                dslTabLayout.addView(
                    createTab(
                        context,
                        tabTitleNameHW,
                        TAG_HOMEWORK,
                        drawBackground
                    ),
                    DslTabLayout.LayoutParams(
                        DslTabLayout.LayoutParams.WRAP_CONTENT,
                        DslTabLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }

            val tabTitleNameIntroduce =
                StringUtils.getString(R.string.course_details_introduce_name)
            dslTabLayout.addView(
                createTab(
                    context,
                    tabTitleNameIntroduce,
                    TAG_INTRODUCE,
                    drawBackground
                ),
                DslTabLayout.LayoutParams(
                    DslTabLayout.LayoutParams.WRAP_CONTENT,
                    DslTabLayout.LayoutParams.MATCH_PARENT
                )
            )

            dslTabLayout.configTabLayoutConfig {
                // The view passed first is set back to the default typeface and the first view of
                // the new selection list is made bold, so the current tab stands out.
                setOnSelectViewChange { selectView, selectViewList, _, _ ->
                    (selectView as? TextView)?.typeface = Typeface.DEFAULT
                    (selectViewList.first() as? TextView)?.typeface = Typeface.DEFAULT_BOLD
                }
                setOnSelectItemView { itemView, index, select, _ ->
                    if (select) {
                        // The cast relies on every child carrying a String tag, which createTab
                        // always sets.
                        val tabTag = itemView.tag as String
                        onSelectListener.invoke(tabTag, index)
                    }
                    // Returning false lets the selection proceed rather than intercepting it.
                    false
                }
            }
        }

        /**
         * Creates one centred tab label; the white background is applied only when isBackground is
         * true.
         */
        private fun createTab(
            context: Context,
            tabTitle: String,
            tabTag: String,
            isBackground: Boolean
        ): TextView {
            val tv = TextView(context)
            tv.text = tabTitle
            tv.tag = tabTag
            if (isBackground) {
                tv.setBackgroundColor(Color.WHITE)
            }
            tv.gravity = Gravity.CENTER
            // setTextSize with a bare float is read as scaled pixels, so the label follows the
            // user's font scale.
            tv.textSize = 14f
            return tv
        }

        /**
         * These tag values are what onSelectListener receives, so callers compare against them to
         * tell tabs apart.
         */
        const val TAG_CONTENT = "content"
        const val TAG_COURSE_WARE = "courseWare"
        const val TAG_HOMEWORK = "homework"
        const val TAG_INTRODUCE = "introduce"

    }
}
