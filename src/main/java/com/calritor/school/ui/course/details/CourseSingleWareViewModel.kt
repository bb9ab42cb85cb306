/*
 * Holds the state for a single courseware screen. Each method starts a repository call through the
 * base class's launch and returns the result in one of two ways: getCourseDetailsData posts it to
 * courseDetailsLiveData, and the others invoke callbacks supplied by the caller. Only
 * getCourseDetailsData keeps anything: it refills data and caches the whole response in
 * courseDetailsResponse.
 */
package com.calritor.school.ui.course.details

import com.valrelia.core.compoent.SingleLiveEvent
import com.calritor.school.ui.BaseSchoolViewModel
import com.calritor.school.ui.course.CourseRepository
import com.calritor.school.ui.course.bean.CourseDetailsResponse
import com.calritor.school.ui.course.bean.CourseTipsProgressModel
import com.calritor.school.ui.course.bean.CourseWareCompleteRequest
import com.calritor.school.ui.homework.bean.QuestionInfoBean

class CourseSingleWareViewModel : BaseSchoolViewModel() {

    private val mRepository: CourseRepository by lazy { CourseRepository() }

    private val _courseDetailsLiveData = SingleLiveEvent<MutableList<Any>>()
    val courseDetailsLiveData: SingleLiveEvent<MutableList<Any>> = _courseDetailsLiveData //课件的数据

    /**
     * The same list instance is refilled and posted on every load, so observers always receive one
     * shared reference.
     */
    private val data: MutableList<Any> = mutableListOf()

    var courseDetailsResponse: CourseDetailsResponse? = null //课件的返回值

    fun getCourseDetailsData(id:String, taskId:String) {
        launch {
            val response = mRepository.fetchCourseDetails(id = id, taskId = taskId)
            // Copies the requested taskId onto the response before caching it, so later readers of
            // courseDetailsResponse have it.
            response.taskId = taskId
            courseDetailsResponse = response
            if (data.isNotEmpty())
                data.clear()
            if (response.courseWareModel.isNotEmpty())
                data.addAll(response.courseWareModel)
            _courseDetailsLiveData.value = data
        }
    }

    fun fetchCourseDetail(id:String, taskId:String, block: (CourseDetailsResponse) -> Unit) {
        // The first lambda is empty, so a failed request invokes nothing, and block runs only
        // after a successful fetch.
        launch(
            {

            },
            {
                val courseDetail = mRepository.fetchCourseDetails(id = id, taskId = taskId)
                block(courseDetail)
            }
        )
    }

    fun fetchCourseDetailTips(
        id: String,
        taskId: String,
        block: (CourseTipsProgressModel) -> Unit,
        errorBlock: ((String) -> Unit)? = null
    ) {
        launch(
            {
                errorBlock?.invoke(it.message.orEmpty())
            },
            {
                val courseTipsProgressModel =
                    mRepository.fetchCourseDetailTips(taskId = taskId, courseId = id).getOrThrow()
                block(courseTipsProgressModel)
            }
        )
    }

    fun fetchCourseWareComplete(
        requestModel: CourseWareCompleteRequest,
        block: (Unit) -> Unit,
        errorBlock: ((String) -> Unit)? = null
    ) {
        launch(
            {
                errorBlock?.invoke(it.message.orEmpty())
            },
            {
                mRepository.fetchCourseWareComplete(requestModel)
                // Reached only if the completion call returns without throwing; its return value
                // is discarded.
                block(Unit)
            }
        )
    }

    fun fetchHomeworkQuestionInfo(
        wareId: String,
        taskId: String,
        block: (ArrayList<QuestionInfoBean>) -> Unit,
        error: () -> Unit
    ) {
        // Unlike the other fetches, the failure callback here gets no message.
        launch(
            { error.invoke() },
            {
                val questionInfoBeanList =
                    mRepository.fetchHomeworkQuestionInfo(wareId, taskId)
                block(questionInfoBeanList)
            }
        )
    }
}
