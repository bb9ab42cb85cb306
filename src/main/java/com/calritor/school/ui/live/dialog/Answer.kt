/*
 * Holds one answer option's label and whether it is currently selected.
 */
package com.calritor.school.ui.live.dialog

data class Answer(val index: String, var isSelect: Boolean = false)
