/*
 * Shows a praise notice as centred grey text with side and top margins. The view is styled once in
 * onCreateView, and only its text changes on bind. onBindView picks the English or Chinese tip
 * template from the payload, based on the app language type. It then puts the user's name in place
 * of the "(*)" marker.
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
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.R
import com.calritor.school.ui.live.sdk.im.bean.rest.PraiseRESTMessageBean
import com.calritor.school.weiget.multitype.ViewDelegate

class PraiseViewDelegate : ViewDelegate<PraiseRESTMessageBean, AppCompatTextView>() {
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
                // 15 dp is converted with the system display metrics and truncated; the left, top
                // and right get the margin and the bottom stays 0.
                setMargins(paddingSize, paddingSize, paddingSize, 0)
            }
        }
        return textView
    }

    override fun onBindView(view: AppCompatTextView, item: PraiseRESTMessageBean) {
        val praisePayload = item.praisePayload
        // language type 3 uses the English tip
        if (AppLanguageUtils.getLanguageType() == 3) {
            // replace swaps every "(*)" in the template, so "(*) liked" with userName "X" gives "X
            // liked"; a template without the marker is shown unchanged.
            view.text = praisePayload.praiseTipEn.replace("(*)", praisePayload.userName)
        } else {
            view.text = praisePayload.praiseTipCn.replace("(*)", praisePayload.userName)
        }

    }
}
