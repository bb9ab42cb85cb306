/*
 * Holds a module title and icon as integer resource references.
 */
package com.calritor.school.ui.course.bean

data class ModuleName(val titleRes: Int, val iconRes: Int)
