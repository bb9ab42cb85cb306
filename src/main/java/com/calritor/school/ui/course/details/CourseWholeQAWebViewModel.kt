/*
 * Runs course repository requests inside launch, handing a successful result to the block callback
 * and reporting any failure only through the error callback, with no detail passed on.
 */
package com.calritor.school.ui.course.details

import com.calritor.school.ui.BaseSchoolViewModel
import com.calritor.school.ui.course.CourseRepository
import com.calritor.school.ui.course.bean.CourseCompleteRequest
import com.calritor.school.ui.course.bean.CourseCompleteResponse
import com.calritor.school.ui.course.bean.CourseTipsProgressModel

class CourseWholeQAWebViewModel : BaseSchoolViewModel() {

    private val mRepository by lazy { CourseRepository() }

    fun fetchCourseDetailTips(
        id: String,
        taskId: String,
        block: (CourseTipsProgressModel) -> Unit,
        error: () -> Unit
    ) {
        launch({
            error()
        }) {
            // Arguments go to the repository as taskId then id, the reverse of this method's
            // parameter order.
            val data = mRepository.fetchCourseDetailTips(taskId, id)
            // getOrThrow turns a failed result into an exception, so block only ever receives a
            // value.
            block(data.getOrThrow())
        }
    }

    /**
     * 获取课程完成信息
     */
    fun fetchCourseCompleteInfo(
        id: String,
        taskId: String,
        block: (CourseCompleteResponse) -> Unit,
        error: () -> Unit
    ) {
        launch({
            error()
        }) {
            val data = mRepository.fetchCourseCompleteInfo(CourseCompleteRequest(id, taskId))
            block(data)
        }
    }
}
