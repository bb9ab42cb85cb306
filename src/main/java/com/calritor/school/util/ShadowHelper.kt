/*
 * Defines one app-wide shadow config (8 dp radius, 4 dp size, translucent black) and View
 * extensions that apply it, or a caller's config, through ShadowUtils.
 */
package com.calritor.school.util

import android.view.View

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ShadowUtils
import com.calritor.school.R

/**
 * 全局默认阴影效果
 */
val shadowConfig = ShadowUtils.Config().setShadowRadius(ConvertUtils.dp2px(8F).toFloat()).setShadowColor(ColorUtils.getColor(R.color.black_alpha_8)).setShadowSize(ConvertUtils.dp2px(4F))

fun View.shadow() = ShadowUtils.apply(this, shadowConfig)
fun View.shadow(config: ShadowUtils.Config) = ShadowUtils.apply(this, config)
