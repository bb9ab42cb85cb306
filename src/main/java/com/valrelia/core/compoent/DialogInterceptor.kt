/*
 * Declares a single callback that receives a DialogChain.
 */
package com.valrelia.core.compoent

interface DialogInterceptor {
    fun intercept(chain: DialogChain)
}
