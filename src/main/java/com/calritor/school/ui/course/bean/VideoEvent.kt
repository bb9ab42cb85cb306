/*
 * Carries a course video item together with a course details response in one event object.
 */
package com.calritor.school.ui.course.bean

data class VideoEvent(val currentItem : CourseVideoModel,val response:CourseDetailsResponse)
