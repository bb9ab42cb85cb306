/*
 * Shows toasts with short or long duration whose text comes from a char sequence, a string
 * resource or a format string. Every public variant resolves its text and passes it, with a
 * duration flag, to the private show method. That method builds a fresh styled TextView for each
 * call and hands it to ToastUtils, whose current toast cancel dismisses.
 */
package com.calritor.school.util

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.valrelia.core.ext.drawableBuilder
import com.calritor.school.R

/**
 * 自定义样式Toast
 */
object CustomToast {
    fun showShort(text: CharSequence){
        show(text, false)
    }

    fun showShort(@StringRes resId: Int){
        show(StringUtils.getString(resId), false)
    }

    /**
     * A call with only an Int and no extra arguments picks the plain resId overload, not this one;
     * args fill the resource's format placeholders.
     */
    fun showShort(@StringRes resId: Int, vararg args: Any){
        show(StringUtils.getString(resId, *args), false)
    }

    fun showShort(format: String, vararg args: Any){
        show(StringUtils.format(format, *args), false)
    }

    fun showLong(text: CharSequence){
        show(text, true)
    }

    fun showLong(@StringRes resId: Int){
        show(StringUtils.getString(resId), true)
    }

    fun showLong(@StringRes resId: Int, vararg args: Any){
        show(StringUtils.getString(resId, *args), true)
    }

    fun showLong(format: String, vararg args: Any){
        show(StringUtils.format(format, *args), true)
    }

    private fun show(text: CharSequence, isLong: Boolean){
        // The layout's root view must be a TextView, or this cast throws ClassCastException.
        val v = ViewUtils.layoutId2View(R.layout.toast_custom) as TextView
        v.text = text
        // The offset below is 100dp converted to pixels with the system display metrics, e.g. 300
        // px on a density 3.0 screen, shifting the toast down from centre.
        drawableBuilder(v, ColorUtils.getColor(R.color.grey_500),20.0f)
        // 居中偏下弹出
        ToastUtils.make().setGravity(Gravity.CENTER,0, (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f,
            Resources.getSystem().displayMetrics
        ).toInt()))
            .setDurationIsLong(isLong).show(v)
    }

    fun cancel(){
        ToastUtils.cancel()
    }
}
