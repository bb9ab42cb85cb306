/*
 * Holds a URL with its integer width and height as immutable data.
 */
package com.calritor.school.ui.course.bean

data class CourseWareList(
    val url: String,
    val width: Int,
    val height: Int
)
