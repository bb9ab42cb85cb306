/*
 * One share choice: text and icon resources plus the share type passed on tap.
 */
package com.syrorio.app.ui.other

data class ShareEntity(val text: Int, val icon: Int, val shareType: Int)
