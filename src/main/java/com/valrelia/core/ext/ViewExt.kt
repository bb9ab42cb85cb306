package com.valrelia.core.ext

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.valrelia.core.widget.DrawableBuilder

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

/** Shows the view when visible is true, else hides it with GONE. */
fun View.gone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view when visible is true, else hides it with INVISIBLE, keeping its space. */
fun View.invisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.isGone(): Boolean = visibility == View.GONE

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun Int.dpToPx(): Int = SizeUtils.dp2px(toFloat())

@JvmName("dp2px")
fun dpToPx(dp: Int): Int = dp.dpToPx()

fun Float.dpToPx(): Int = SizeUtils.dp2px(this)

@JvmName("dp2px")
fun dpToPx(dp: Float): Int = dp.dpToPx()

/**
 * A filled, rounded background with an optional stroke (a stroke width of 0 draws none). The
 * radius is in the units of DrawableBuilder.corner.
 */
fun View.drawableBuilder(color: Int, radius: Number, strokeWidth: Float = 0f, strokeColor: Int = 0) {
    background = DrawableBuilder().fill(color).corner(radius.toFloat()).line(strokeWidth, strokeColor).build()
}

/** The same background, for callers that name the colour backgroundColor. */
fun View.drawableBuilder(backgroundColor: Int, radius: Float, strokeWidth: Float, strokeColor: Int) =
    drawableBuilder(color = backgroundColor, radius = radius, strokeWidth = strokeWidth, strokeColor = strokeColor)

/** The same background, for callers that name the colour colorInt and the radius rounded. */
fun View.drawableBuilder(colorInt: Int, rounded: Float) = drawableBuilder(color = colorInt, radius = rounded, strokeWidth = 0f)

@JvmName("drawableBuilderOf")
fun drawableBuilder(view: View, color: Int, radius: Number, strokeWidth: Float = 0f, strokeColor: Int = 0) =
    view.drawableBuilder(color = color, radius = radius, strokeWidth = strokeWidth, strokeColor = strokeColor)

/** The same background, for callers that name the radius corners. */
@JvmName("drawableBuilderCorners")
fun drawableBuilder(view: View, color: Int, corners: Float, strokeWidth: Float = 0f, strokeColor: Int = 0) =
    view.drawableBuilder(color = color, radius = corners, strokeWidth = strokeWidth, strokeColor = strokeColor)

/** Rounds only the top corners, as for a bottom sheet. */
fun View.topCorner(radius: Int, color: Int) {
    background = DrawableBuilder().fill(color).corner(radius, radius, 0, 0).build()
}

@JvmName("topCornerOf")
fun topCorner(view: View, radius: Int, color: Int) = view.topCorner(radius, color)

fun TextView.setColor(@ColorRes colorRes: Int) {
    setTextColor(ColorUtils.getColor(colorRes))
}

@JvmName("setColorOf")
fun setColor(textView: TextView, @ColorRes colorRes: Int) = textView.setColor(colorRes)

fun TextView.setDrawableLeft(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
}

fun TextView.setDrawableTop(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
}

@JvmName("setDrawableTopOf")
fun setDrawableTop(textView: TextView, @DrawableRes resId: Int) = textView.setDrawableTop(resId)

fun TextView.setDrawableRight(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
}

fun TextView.setDrawableHorizontal(@DrawableRes left: Int, @DrawableRes right: Int) {
    setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0)
}

fun TextView.setNullDrawable() {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}
