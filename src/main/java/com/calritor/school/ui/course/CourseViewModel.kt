/*
 * Builds the mixed row list behind a course or live detail screen, and passes list, tag, tips,
 * courseware and homework fetches through CourseRepository. getCourseDetailsData and
 * fetchLiveDetail both clear and refill the same private list, then post it through
 * courseDetailsLiveData, so whichever call finishes last decides what the screen shows. While
 * building course rows, the view model records where each section starts or ends and sets flags
 * for the optional sections that exist, for the UI to read once the list is posted. The remaining
 * fetches leave shared state alone and hand results straight to the caller's callbacks.
 */
package com.calritor.school.ui.course

import com.valrelia.core.compoent.SingleLiveEvent
import com.valrelia.core.util.AppLanguageUtils
import com.calritor.school.R
import com.calritor.school.ui.BaseSchoolViewModel
import com.calritor.school.ui.course.bean.CourseDetailsResponse
import com.calritor.school.ui.course.bean.CourseListResponse
import com.calritor.school.ui.course.bean.CourseTipsProgressModel
import com.calritor.school.ui.course.bean.CourseTipsProgressRecyclerAdapterModel
import com.calritor.school.ui.course.bean.CourseWareCompleteRequest
import com.calritor.school.ui.course.bean.CourseWareLibraryModel
import com.calritor.school.ui.course.bean.Homework
import com.calritor.school.ui.course.bean.Info
import com.calritor.school.ui.course.bean.Introduce
import com.calritor.school.ui.course.bean.LiveDetailResponse
import com.calritor.school.ui.course.bean.ModuleName
import com.calritor.school.ui.course.bean.TagModel
import com.calritor.school.ui.homework.bean.QuestionInfoBean

class CourseViewModel : BaseSchoolViewModel() {

    /**
     * The repository is created lazily on first use.
     */
    private val mRepository by lazy { CourseRepository() }

    private val _courseListLiveData = SingleLiveEvent<Pair<Boolean, List<CourseListResponse>>>()
    val courseListLiveData: SingleLiveEvent<Pair<Boolean, List<CourseListResponse>>>
        get() = _courseListLiveData

    private val _courseDetailsLiveData = SingleLiveEvent<List<Any?>>()
    val courseDetailsLiveData: SingleLiveEvent<List<Any?>>
        get() = _courseDetailsLiveData

    /**
     * Shared row list reused by both detail builders; the same instance is posted each time, so
     * observers hold a list that later loads clear and refill in place.
     */
    private val data = mutableListOf<Any?>()

    private var _courseDetailsResponse: CourseDetailsResponse? = null
    /**
     * Throws IllegalStateException when read before getCourseDetailsData has stored a response.
     */
    val courseDetailsResponse: CourseDetailsResponse
        get() = _courseDetailsResponse ?: throw IllegalStateException("course details response is null")

    /**
     * Only contentListEndPosition and the three section offsets below are written by
     * getCourseDetailsData; nothing here reassigns contentListStartPosition, and 2 is the index of
     * the content header after the Info and tips rows.
     */
    var contentListStartPosition: Int = 2
    var contentListEndPosition: Int = 0

    /**
     * Reset to false on each course detail load and set only when the matching section is added;
     * fetchLiveDetail leaves them unchanged.
     */
    var isHomework: Boolean = false
    var isCourseWare: Boolean = false

    var courseWareStartPosition: Int = 0
    var homeworkStartPosition: Int = 0
    var introduceStartPosition: Int = 0

    var liveDetailResponse: LiveDetailResponse? = null

    fun getCourseListData(
        status: Int,
        page: Int,
        pageSize: Int,
        searchKey: String? = null,
        orderByColumn: String? = null,
        sort: String? = null,
        tagId: String? = null
    ) {
        // Whatever fetchCourseList returns is assigned to the live data once the coroutine
        // resumes.
        launch {
            _courseListLiveData.value =
                mRepository.fetchCourseList(
                    status,
                    page,
                    pageSize,
                    searchKey,
                    orderByColumn,
                    sort,
                    tagId
                )
        }
    }

    fun getCourseDetailsData(id: String, taskId: String) {
        launch {
            // The taskId argument is copied onto the response so rows built from it, such as
            // Homework, carry the same task.
            _courseDetailsResponse = mRepository.fetchCourseDetails(id, taskId).apply {
                this.taskId = taskId
            }
            // Clearing first keeps rows from an earlier course or live load out of the new list.
            data.also {
                if (it.isNotEmpty()) {
                    it.clear()
                }
            }
            isCourseWare = false
            isHomework = false

            // Rows are added in fixed order: Info, tips, content header, videos, then the optional
            // courseware, homework and introduce sections.
            with(courseDetailsResponse) {
                data.add(
                    Info(
                        this.url,
                        this.name,
                        taskName ?: "",
                        startTime,
                        endTime, null
                    )
                )
                data.add(
                    CourseTipsProgressRecyclerAdapterModel.convertFromProgressTipsModel(
                        this
                    )
                )

                data.add(ModuleName(R.string.course_details_content_name, R.drawable.ic_course_details_content))
                // a video is only available once the one before it is completed
                this.courseVideoModel.forEachIndexed { index, model ->

                    model.available = if (index > 0) {
                        // Availability depends only on the previous video; for example, if video 0
                        // is not completed, video 1 is unavailable whatever its own state, while
                        // video 2 still follows video 1.
                        this.courseVideoModel[index - 1].completed()
                    } else {
                        true
                    }
                }
                data.addAll(this.courseVideoModel)
                // With three videos, data holds Info, tips, header and three videos, so
                // contentListEndPosition is 6, one past the last video.
                contentListEndPosition = data.size

                if (this.courseWareModel.isNotEmpty()) {
                    isCourseWare = true
                    data.add(
                        ModuleName(
                            R.string.course_details_course_ware_name,
                            R.drawable.ic_course_details_course_ware
                        )
                    )
                    // Read after the courseware header is added, so it is the index of the first
                    // courseware row; in the three-video example the header sits at 6 and this is
                    // 7.
                    this@CourseViewModel.courseWareStartPosition = data.size
                    data.addAll(this.courseWareModel)
                }

                // The homework section has no header row, and homeworkStartPosition is read after
                // adding it, so it points one past the Homework row.
                if (this.questionNum > 0) {
                    isHomework = true
                    data.add(Homework(this.id,this.taskId,this.name,this.courseQAButtonEnable(), this.questionNum,this.finishQuestionNum,courseQATips(),this.question_progress,this.score,this.courseStatus))
                    this@CourseViewModel.homeworkStartPosition = data.size
                }

                if (!this.introduce.isNullOrEmpty()) {
                    data.add(
                        ModuleName(
                            R.string.course_details_introduce_name,
                            R.drawable.ic_course_details_introduce
                        )
                    )
                    data.add(
                        Introduce(
                            this.introduce,
                            this.introduce
                        )
                    )
                    // Also read after its row is added, so it equals the list size once the
                    // Introduce row is in place.
                    this@CourseViewModel.introduceStartPosition = data.size
                }

                _courseDetailsLiveData.value = data
            }
        }
    }

    /**
     * Rebuilds the shared list as a live-class detail made of an Info row, an introduction header
     * and an Introduce row. block gets true when the first auth setting's authType is anything
     * other than "phone", and is not called at all when authSettings is empty.
     */
    fun fetchLiveDetail(id: String, block: (isPwdAuth: Boolean) -> Unit = {}) {
        launch {
            val data = mRepository
                .fetchLiveDetail(id)
                .getOrThrow()
            var authSetting: LiveDetailResponse.AuthSetting? = null
            if (data.authSettings.isNotEmpty()) {
                authSetting = data.authSettings[0]
            }
            this@CourseViewModel.data.also {
                if (it.isNotEmpty()) {
                    it.clear()
                }
            }
            authSetting?.let {
                block(it.authType != "phone")
            }

            // Language type 3 selects enName, 1 and 2 select name, and any other value yields
            // null, which falls back to name in the Info row.
            val title = when (AppLanguageUtils.getLanguageType()) {
                1 -> data.name
                2 -> data.name
                3 -> data.enName
                else -> null
            }

            // Live rows always get endTime 0; tryMin takes trialWatchTime only when the first auth
            // setting has trialWatchEnabled, otherwise 0.
            this@CourseViewModel.data.add(
                Info(
                    url = data.coverUrl,
                    name = title ?: data.name,
                    taskOrTeacherName = data.speaker.name,
                    liveId = data.id.toLong(),
                    startTime = data.beginTime,
                    endTime = 0,
                    onlineStatus = data.onlineStatus,
                    teacherAvatar = data.speaker.headUrl,
                    authSetting = authSetting,
                    isLive = true,
                    tryMin = if (authSetting?.trialWatchEnabled == true) authSetting.trialWatchTime else 0
                )
            )
            this@CourseViewModel.data.add(
                ModuleName(
                    R.string.live_class_introduction,
                    R.drawable.ic_live_details_introduce
                )
            )
            this@CourseViewModel.data.add(
                Introduce(
                    data.introduction ?: "",
                    data.enIntroduction ?: ""
                )
            )


            // Saved for later reads by the screen; it is not cleared by getCourseDetailsData.
            liveDetailResponse = data


            _courseDetailsLiveData.value = this@CourseViewModel.data
        }
    }

    /**
     * Fetches the same live detail but changes no state; the error handler is empty, so on failure
     * block is just not called.
     */
    fun fetchLiveDetailAndReturn(id: String, block: (data: LiveDetailResponse) -> Unit) {
        launch(error = {
        }) {
            val data = mRepository
                .fetchLiveDetail(id)
                .getOrThrow()
            block(data)
        }
    }

    fun fetchFilterTagList(
        type: Int,
        block: (data: List<TagModel>) -> Unit,
        error: () -> Unit
    ) {
        // On failure the caller's error callback runs instead of block.
        launch(error = {
            error()
        }) {
            val data = mRepository.fetchFilterTagListData(type)
            block(data)
        }
    }

    fun fetchCourseDetailTips(
        id: String,
        taskId: String,
        block: (data: CourseTipsProgressModel) -> Unit
    ) {
        // The error handler is empty, so block runs only when getOrThrow returns a value.
        launch(error = {

        }) {
            val data = mRepository.fetchCourseDetailTips(taskId, id).getOrThrow()
            block(data)
        }
    }

    fun fetchWareLibraryList(
        wareId: String,
        block: (data: List<CourseWareLibraryModel>) -> Unit
    ) {
        launch(error = {
        }) {
            val data = mRepository.fetchCourseWareLibraryListData(wareId)
            block(data)
        }
    }

    /**
     * block receives Unit, so it only signals that the completion request returned.
     */
    fun fetchCourseWareComplete(
        requestModel: CourseWareCompleteRequest,
        block: (data: Unit) -> Unit
    ) {
        launch(error = {

        }) {
            val data = mRepository.fetchCourseWareComplete(requestModel)
            block(data)
        }
    }

    fun fetchHomeworkQuestionInfo(
        wareId: String,
        taskId: String,
        block: (data: ArrayList<QuestionInfoBean>) -> Unit,
        error: () -> Unit
    ) {
        // On failure the caller's error callback runs instead of block.
        launch(error = {
            error()
        }) {
            val data = mRepository.fetchHomeworkQuestionInfo(wareId, taskId)
            block(data)
        }
    }
}
