/*
 * Shows the view from getEmptyView for Empty items in a multitype RecyclerView list. titleRes and
 * icon are fixed per delegate, so binding leaves the view untouched.
 */
package com.calritor.school.weiget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calritor.school.util.Empty
import com.calritor.school.util.getEmptyView
import com.calritor.school.weiget.multitype.ViewDelegate

class EmptyDelegate(
    val titleRes: Int,
    val icon: Int
) : ViewDelegate<Empty, View>() {

    override fun onCreateView(context: Context): View {
        return getEmptyView(context, titleRes, icon).apply {
            // MATCH_PARENT in both directions lets the view fill the whole list area.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onBindView(view: View, item: Empty) {
    }
}
