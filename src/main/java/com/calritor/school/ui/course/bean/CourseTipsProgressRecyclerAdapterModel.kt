/*
 * Builds a serializable view model that carries video, courseware and question progress, plus
 * flags saying which of those three kinds a course has. The three convertFromProgressTipsModel
 * overloads differ only in where the values come from: the tips progress model, the course
 * details, or both, with the flags taken from the details whenever they are given.
 */
package com.calritor.school.ui.course.bean

import java.io.Serializable

class CourseTipsProgressRecyclerAdapterModel : Serializable {
    var question_progress = 0
    var ware_progress = 0
    var video_progress = 0

    var containsWare = false
    var containsQuestion = false
    var containsVideo = false

    companion object {
        /**
         * Takes the progress values from the tips model but the flags from the details. Video or
         * ware counts as present only when its list is non-null and non-empty, and questions count
         * only when questionNum is positive.
         */
        fun convertFromProgressTipsModel(
            tipsProgressModel: CourseTipsProgressModel,
            courseDetailModel: CourseDetailsResponse
        ): CourseTipsProgressRecyclerAdapterModel {
            val result = CourseTipsProgressRecyclerAdapterModel()
            result.video_progress = tipsProgressModel.video_progress
            result.ware_progress = tipsProgressModel.ware_progress
            result.question_progress = tipsProgressModel.question_progress
            result.containsVideo = !(courseDetailModel.courseVideoModel.isNullOrEmpty())
            result.containsWare = !(courseDetailModel.courseWareModel.isNullOrEmpty())
            result.containsQuestion = courseDetailModel.questionNum > 0

            return result
        }

        fun convertFromProgressTipsModel(
            tipsProgressModel: CourseTipsProgressModel
        ): CourseTipsProgressRecyclerAdapterModel {
            val result = CourseTipsProgressRecyclerAdapterModel()
            result.video_progress = tipsProgressModel.video_progress
            result.ware_progress = tipsProgressModel.ware_progress
            result.question_progress = tipsProgressModel.question_progress
            // Without details, -1 marks a missing kind. For example, a video_progress of -1 makes
            // containsVideo false, while 0 still counts as present.
            result.containsVideo = tipsProgressModel.video_progress != -1
            result.containsWare = tipsProgressModel.ware_progress != -1
            result.containsQuestion = tipsProgressModel.question_progress != -1

            return result
        }

        fun convertFromProgressTipsModel(
            courseDetailModel: CourseDetailsResponse
        ): CourseTipsProgressRecyclerAdapterModel {
            val result = CourseTipsProgressRecyclerAdapterModel()
            // Both the progress values and the flags come from the details object here.
            result.video_progress = courseDetailModel.video_progress
            result.ware_progress = courseDetailModel.ware_progress
            result.question_progress = courseDetailModel.question_progress
            result.containsVideo = !(courseDetailModel.courseVideoModel.isNullOrEmpty())
            result.containsWare = !(courseDetailModel.courseWareModel.isNullOrEmpty())
            result.containsQuestion = courseDetailModel.questionNum > 0

            return result
        }
    }
}
