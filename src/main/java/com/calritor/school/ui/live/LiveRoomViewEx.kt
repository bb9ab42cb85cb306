/*
 * Recolors the label inside a navigation tab to show whether it is selected, choosing the label by
 * the tab's tag.
 */
package com.calritor.school.ui.live

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.blankj.utilcode.util.ColorUtils
import com.calritor.school.R

/**
 * @desc : 扩展方法
 */
//change导航栏 切换
fun toggleChangeView(selected: Boolean, view: View) {
    // Views other than LinearLayoutCompat are left unchanged; selected gives black_33, otherwise
    // grey_500.
    if (view is LinearLayoutCompat) {
        // A tag that is neither "forum" nor "intro", null included, falls through to
        // tv_interactive_area.
        if (view.tag.equals("forum")) view.findViewById<TextView>(R.id.tv_forum).setTextColor(ColorUtils.getColor(if (selected) R.color.black_33 else R.color.grey_500))
        else if (view.tag.equals("intro")) view.findViewById<TextView>(R.id.tv_intro).setTextColor(ColorUtils.getColor(if (selected) R.color.black_33 else R.color.grey_500))
        else view.findViewById<TextView>(R.id.tv_interactive_area).setTextColor(ColorUtils.getColor(if (selected) R.color.black_33 else R.color.grey_500))
    }
}
