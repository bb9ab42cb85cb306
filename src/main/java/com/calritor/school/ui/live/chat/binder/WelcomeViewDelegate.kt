/*
 * Shows a welcome tip as a centred grey line whose language follows the app setting. onCreateView
 * builds the text view with full-width layout params and 15dp margins on the left, top and right.
 * onBindView chooses the English or Chinese tip from the bean on each bind, so a language change
 * shows up on the next bind.
 */
package com.calritor.school.ui.live.chat.binder

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.R
import com.calritor.school.ui.live.sdk.im.bean.rest.WelcomeRESTMessageBean
import com.calritor.school.weiget.multitype.ViewDelegate

/**
 * @des 欢迎文本样式
 */
class WelcomeViewDelegate (

) :
    ViewDelegate<WelcomeRESTMessageBean, AppCompatTextView>() {
    /**
     * The delegate takes no constructor arguments, so this parameter is the only context it uses.
     */
    override fun onCreateView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            textSize = 12f
            setTextColor(ColorUtils.getColor(R.color.grey_500))
            // -1 is MATCH_PARENT width, so the centred text sits in the middle of the whole row.
            val layoutParams = RecyclerView.LayoutParams(-1, -2).apply {
                // resolves to the text view's gravity
                gravity = Gravity.CENTER
                // The margins are left, top and right 15dp each, about 45px at density 3.0, with
                // no bottom margin.
                setMargins(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    Resources.getSystem().displayMetrics
                ).toInt(), TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    Resources.getSystem().displayMetrics
                ).toInt(), TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    Resources.getSystem().displayMetrics
                ).toInt(), 0)
            }
            setLayoutParams(layoutParams)
        }
    }

    override fun onBindView(
        view: AppCompatTextView,
        item: WelcomeRESTMessageBean
    ) {
        // Only language type 3 shows enTip; every other value, including unrecognised ones, falls
        // back to cnTip.
        view.text = if (AppLanguageUtils.getLanguageType() == 3) item.enTip else item.cnTip
    }

}
