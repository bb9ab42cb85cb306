/*
 * Holds mutable tip counts and per-kind progress values, all defaulting to zero.
 */
package com.calritor.school.ui.course.bean

data class CourseTipsProgressModel(
    var question_tip: Int = 0,
    var ware_tip: Int = 0,
    var video_progress: Int = 0,
    var ware_progress: Int = 0,
    var question_progress: Int = 0
) {
}
