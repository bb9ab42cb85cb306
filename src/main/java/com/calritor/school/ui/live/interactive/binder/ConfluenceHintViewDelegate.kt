/*
 * Builds a centred grey 12sp text view in code, with no layout file, to stand for a ConfluenceHint
 * in a RecyclerView. onCreateView sets up its look once, and onBindView only fills in the text.
 */
package com.calritor.school.ui.live.interactive.binder

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.calritor.school.R
import com.calritor.school.ui.live.bean.ConfluenceHint
import com.calritor.school.weiget.multitype.ViewDelegate

class ConfluenceHintViewDelegate(val context: Context) : ViewDelegate<ConfluenceHint, AppCompatTextView>() {

    override fun onCreateView(context: Context): AppCompatTextView {

        return AppCompatTextView(context).apply {
            textSize = 12f
            setTextColor(ColorUtils.getColor(R.color.grey_500))
            // With MATCH_PARENT in both directions the single hint fills the list's area, and
            // gravity CENTER keeps the text in its middle.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }
    }

    override fun onBindView(view: AppCompatTextView, item: ConfluenceHint) {
        // The item's fields are never read: every ConfluenceHint shows the same
        // confluence_right_tips string, looked up through the constructor's context.
        view.text = context.resources.getString(R.string.confluence_right_tips)
    }

}
