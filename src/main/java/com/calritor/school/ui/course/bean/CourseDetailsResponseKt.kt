@file:JvmName("CourseDetailsResponseKt")

package com.calritor.school.ui.course.bean

/**
 * 课程id
 */
const val EXTRA_COURSE_ID = "courseId"

/**
 * 任务id
 */
const val EXTRA_TASK_ID = "taskId"

/**
 * 是否是直播课程
 */
const val EXTRA_IS_LIVE = "isLive"
