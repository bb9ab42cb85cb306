@file:JvmName("CourseCompletedEventKt")

package com.calritor.school.ui.course.bean

/**
 * 完成课堂标识
 */
const val COURSE_COMPLETED_ID = 147
