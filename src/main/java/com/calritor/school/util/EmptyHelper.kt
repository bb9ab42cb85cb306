/*
 * Builds a placeholder view for empty content: it inflates school_common_empty with no parent,
 * sets the empty_view text from titleRes and passes icon to setDrawableTop.
 */
package com.calritor.school.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.valrelia.core.ext.setDrawableTop
import com.calritor.school.R

fun getEmptyView(context: Context, @StringRes titleRes: Int, icon: Int): View {
    val emptyView: View = View.inflate(context, R.layout.school_common_empty, null)
    val textView: TextView = emptyView.findViewById(R.id.empty_view)
    textView.text = context.getString(titleRes)
    setDrawableTop(textView, icon)
    return emptyView
}
