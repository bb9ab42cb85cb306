/*
 * Short toasts through utilcode's ToastUtils, called either directly or on a String.
 */
package com.valrelia.core.ext

import com.blankj.utilcode.util.ToastUtils

fun toastShort(message: String) {
    ToastUtils.showShort(message)
}

@JvmName("toastShortText")
fun String.toastShort() = toastShort(this)
