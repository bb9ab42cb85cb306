/*
 * Shows a deleted message as one centred grey line of text. onCreateView builds the text view with
 * full-width layout params and a 15dp top margin. onBindView ignores the bean's fields and sets
 * the same string for every item.
 */
package com.calritor.school.ui.live.chat.binder

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.calritor.school.R
import com.calritor.school.ui.live.sdk.im.bean.message.CustomDeleteMessageBean
import com.calritor.school.weiget.multitype.ViewDelegate

/**
 * @des 撤销消息文本样式
 */
class RevokeViewDelegate(val context: Context) :
    ViewDelegate<CustomDeleteMessageBean, AppCompatTextView>() {
    /**
     * The view is built from the context passed here, while the text in onBindView is read through
     * the context given to the constructor.
     */
    override fun onCreateView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            textSize = 12f
            setTextColor(ColorUtils.getColor(R.color.grey_500))
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; full width is what lets
            // centre gravity put the text in the middle of the row.
            val layoutParams = RecyclerView.LayoutParams(-1, -2).apply {
                // resolves to the text view's gravity
                gravity = Gravity.CENTER
                setMargins(0, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    Resources.getSystem().displayMetrics
                ).toInt(), 0, 0)
            }
            setLayoutParams(layoutParams)
        }
    }

    override fun onBindView(
        view: AppCompatTextView,
        item: CustomDeleteMessageBean
    ) {
        // The item is not read, so every revoked message looks the same.
        view.text = context.resources.getString(R.string.liveroom_revoke)
    }

}
