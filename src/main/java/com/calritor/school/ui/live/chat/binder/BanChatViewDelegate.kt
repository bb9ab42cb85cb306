/*
 * Shows a notice that chat in the room was muted or unmuted, as centred grey text. The view is
 * styled once in onCreateView and filled in onBindView from the bean's mute flag. Unlike the award
 * and praise rows, it has only a top margin, so the text spans the full width with no side inset.
 */
package com.calritor.school.ui.live.chat.binder

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.calritor.school.R
import com.calritor.school.ui.live.sdk.im.bean.message.CustomBanChatMessageBean
import com.calritor.school.weiget.multitype.ViewDelegate

class BanChatViewDelegate(
    val mContext: Context
) : ViewDelegate<CustomBanChatMessageBean, AppCompatTextView>() {
    override fun onCreateView(context: Context): AppCompatTextView {
        val textView = AppCompatTextView(context).apply {
            textSize = 12f
            setTextColor(ColorUtils.getColor(R.color.grey_500))
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                val paddingSize =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()
                // Only the top gets the 15 dp, converted and truncated to whole pixels; the left,
                // right and bottom stay 0.
                setMargins(0, paddingSize, 0, 0)
            }
        }
        return textView
    }

    override fun onBindView(view: AppCompatTextView, item: CustomBanChatMessageBean) {
        // When isMute is true the disabled-chat string is used, and when it is false the enabled
        // one; no other field of the bean is read.
        view.text =
            if (item.muteBean.isMute) mContext.resources.getString(R.string.live_chatroom_disable) else mContext.resources.getString(R.string.live_chatroom_enable)
    }
}
