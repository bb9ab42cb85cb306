/*
 * Pairs hint text with the drawable resource ID shown alongside it.
 */
package com.calritor.school.ui.live.bean

import androidx.annotation.DrawableRes

data class ApplyHint(val text: String, @DrawableRes val resId: Int)
