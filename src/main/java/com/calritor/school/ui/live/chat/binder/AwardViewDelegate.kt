/*
 * Shows an award notice in the chat list as a small, centred, grey line of text. onCreateView
 * builds a bare AppCompatTextView once, with RecyclerView layout params and margins. onBindView
 * only sets the text. It compares the award's user id with the id given at construction, so the
 * viewer's own award gets a self-addressed wording and anyone else's award gets a wording built
 * from the nick.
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
import com.calritor.school.ui.live.sdk.im.bean.rest.AwardRESTMessageBean
import com.calritor.school.util.ResourceStringUtils
import com.calritor.school.weiget.multitype.ViewDelegate

class AwardViewDelegate(
    private val mContext: Context,
    private val mMyUserId: String
) : ViewDelegate<AwardRESTMessageBean, AppCompatTextView>() {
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
                setMargins(paddingSize, paddingSize, paddingSize, 0)
            }
        }
        return textView
    }

    override fun onBindView(view: AppCompatTextView, item: AwardRESTMessageBean) {
        // This is plain string equality, so any id that differs from mMyUserId, even only in case,
        // goes to the else branch and shows item.nick.
        if (mMyUserId == item.awardUserId) {
            view.text = ResourceStringUtils.getString(mContext, R.string.live_chat_message_award_me)
        } else {
            view.text = ResourceStringUtils.getString(mContext, R.string.live_chat_message_award, item.nick)
        }
    }
}
