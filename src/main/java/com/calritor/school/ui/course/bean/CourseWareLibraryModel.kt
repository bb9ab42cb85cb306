/*
 * Holds one library entry as three non-null strings: link, name and id.
 */
package com.calritor.school.ui.course.bean

data class CourseWareLibraryModel(
    val link: String,
    val name: String,
    val id: String
)
