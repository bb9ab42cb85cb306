package com.calritor.school.ui.course.bean

/**
 * 完成课堂任务通知事件
 */
class CourseCompletedEvent
