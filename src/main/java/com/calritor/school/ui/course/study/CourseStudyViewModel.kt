/*
 * ViewModel for a course study screen that holds the loaded course details and the video lesson
 * being played, derives player data from them, and writes player progress back into the lesson
 * models when the user switches, advances or leaves. The derived getters read only the public
 * response and currentItem, so these must be assigned before they return anything but empty or
 * zero defaults. Network calls go through a lazily created repository inside launch, whose first
 * lambda handles failures. Results go out either through single-fire live events or through the
 * callbacks that callers pass in.
 */
package com.calritor.school.ui.course.study

import android.util.Log
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.valrelia.core.compoent.SingleLiveEvent
import com.valrelia.core.ext.toastShort
import com.valrelia.core.network.exception.ApiException
import com.shuyu.gsyvideoplayer.model.GSYVideoModel
import com.calritor.school.Const
import com.calritor.school.ui.BaseSchoolViewModel
import com.calritor.school.ui.course.CourseRepository
import com.calritor.school.ui.course.bean.CourseCompleteRequest
import com.calritor.school.ui.course.bean.CourseCompleteResponse
import com.calritor.school.ui.course.bean.CourseDetailsResponse
import com.calritor.school.ui.course.bean.CourseSimpleLessonModel
import com.calritor.school.ui.course.bean.CourseTipsProgressModel
import com.calritor.school.ui.course.bean.CourseVideoModel
import com.calritor.school.ui.course.bean.CourseWareCompleteRequest
import com.calritor.school.ui.course.bean.CourseWareLibraryModel
import com.calritor.school.ui.course.bean.CourseWareList
import com.calritor.school.ui.course.bean.CourseWareModel
import com.calritor.school.ui.course.bean.GSYSeekVideoModel
import com.calritor.school.ui.course.bean.WatchTimeRequest
import com.calritor.school.ui.homework.bean.QuestionInfoBean

class CourseStudyViewModel : BaseSchoolViewModel() {

    /**
     * Created on first use, so a ViewModel that never hits the network never builds a repository.
     */
    private val mRepository by lazy { CourseRepository() }
    /**
     * Fired by updateVideo after the selected lesson changes; nextLiveData is fired only by
     * nextVideo when it actually advances.
     */
    private val _updateLiveData = SingleLiveEvent<Unit>()
    val updateLiveData: SingleLiveEvent<Unit> = _updateLiveData

    private val _nextLiveData = SingleLiveEvent<Unit>()
    val nextLiveData: SingleLiveEvent<Unit> = _nextLiveData

    private val _courseCompleteLiveData = SingleLiveEvent<CourseCompleteResponse>()
    val courseCompleteLiveData: SingleLiveEvent<CourseCompleteResponse> = _courseCompleteLiveData

    private val _courseCompleteErrorLiveData = SingleLiveEvent<Unit>()
    val courseCompleteErrorLiveData: SingleLiveEvent<Unit> = _courseCompleteErrorLiveData

    private val _courseWareListLiveData = SingleLiveEvent<Pair<Boolean, List<CourseWareList>>>()
    val courseWareListLiveData: SingleLiveEvent<Pair<Boolean, List<CourseWareList>>> = _courseWareListLiveData


    private val _courseWareListFailLiveData = SingleLiveEvent<ApiException>()
    val courseWareListFailLiveData: SingleLiveEvent<ApiException> = _courseWareListFailLiveData


    var response: CourseDetailsResponse? = null
    var currentItem: CourseVideoModel? = null
    /**
     * Remembers the last non-blank lesson id given to fetchCourseWareListData, so later paging
     * calls can omit the id and still query the same lesson.
     */
    var temLessonId:String=""

    val lessonId: String
        get() = currentItem?.lid ?: ""

    val totalDuration: Long
        get() = currentItem?.videoDuration ?: 0

    /**
     * studyDuration is held in seconds and the player seeks in milliseconds, e.g. 75 becomes
     * 75000.
     */
    val seekOnStart: Long
        get() = (currentItem?.studyDuration ?: 0) * 1000

    /**
     * Index of currentItem in the lesson list, matched by lid. A missing response, missing item or
     * unmatched lid all return 0, the same as the first lesson.
     */
    val position: Int
        get() {
            if (response == null || currentItem == null) return 0
            courseCourseVideoModelList.forEachIndexed { i, gsyVideoModel ->
                if (gsyVideoModel.lid == currentItem!!.lid) {
                    return i
                }
            }
            return 0
        }

    val courseName: String
        get() = response?.name ?: ""

    val introduce: String
        get() = response?.introduce ?: ""



    val courseWareModelList: List<CourseWareModel>
        get() = response?.courseWareModel ?: emptyList()

    val courseCourseVideoModelList: List<CourseVideoModel>
        get() = response?.courseVideoModel ?: emptyList()

    /**
     * Lessons with a blank resourceUrl are skipped, so an index in this playlist can differ from
     * the same lesson's index in courseCourseVideoModelList. Match entries by lid instead.
     */
    val videoUrls: List<GSYSeekVideoModel>
        get() = response?.run {
            val videoUrls = ArrayList<GSYSeekVideoModel>()
            this.courseVideoModel.forEach {
                if (it.resourceUrl.isBlank()) return@forEach

                // The seek start is always the saved position. For a finished lesson (progress 100
                // or more) the reported current position is the end, e.g. videoDuration 300 gives
                // 300000 ms.
                val seekPosition = it.studyDuration * 1000
                var currentPosition = seekPosition
                if (it.progress >= 100) {
                    currentPosition = it.videoDuration * 1000
                }
                var resourceUrl = it.resourceUrl
                // A URL that does not end in .mp4 is treated as encrypted and replaced by its
                // decrypted form.
                if (!resourceUrl.endsWith(".mp4")) {
                    resourceUrl = decrypt(it.resourceUrl)
                }
                val model = GSYSeekVideoModel(
                    it.lid,
                    it.progress,
                    seekPosition,
                    seekPosition, currentPosition,
                    resourceUrl,
                    it.lessonName
                )
                videoUrls.add(model)
            }
            videoUrls
        } ?: emptyList()

    /**
     * Treats the URL as Base64 text of AES/CBC/PKCS5Padding ciphertext. The key and IV are the raw
     * bytes of the two Const strings, and the plaintext bytes are turned back into a String.
     */
    private fun decrypt(url: String): String {
        val aesIv = Const.IV_VIDEO_URL
        val aesKey = Const.KEY_VIDEO_URL
        val bytesKey = aesKey.toByteArray()
        val bytesIv = aesIv.toByteArray()
        val bytesSrc = url.toByteArray()
        val bytes = EncryptUtils.decryptBase64AES(
            bytesSrc,
            bytesKey,
            "AES/CBC/PKCS5Padding",
            bytesIv
        )
        return ConvertUtils.bytes2String(bytes)
    }

    /**
     * Saves player state into the lesson that was current before the switch, then selects item.
     * The lookup must run before currentItem is reassigned, or the new lesson's data would be
     * overwritten instead.
     */
    fun updateVideo(urlList: List<GSYVideoModel>?, item: CourseVideoModel) {

        if (!courseCourseVideoModelList.isNullOrEmpty()) {
            courseCourseVideoModelList.forEach {
                it.studying = it.lid == item.lid
            }
        }
        if (!urlList.isNullOrEmpty()) {
            val video = urlList.find { model ->
                if (model is GSYSeekVideoModel) {
                    return@find model.lid == currentItem?.lid
                } else {
                    false
                }
            }
            if (video is GSYSeekVideoModel) {
                // Progress is only ever raised, so a replay at lower progress keeps the higher
                // stored value.
                if ((currentItem?.progress ?: 0) <= video.progress) {
                    currentItem?.progress = video.progress
                }
                // A finished lesson played to within one second of its end keeps its stored
                // studyDuration, e.g. duration 300 with position 299500 ms gives 299 + 1 >= 300.
                // Any other case stores the position in whole seconds, truncated.
                if ((currentItem?.progress == 100) && video.currentPosition / 1000 + 1 >= (currentItem?.videoDuration ?: 0)) {

                } else {
                    currentItem?.studyDuration = (video.currentPosition / 1000)
                }
                Log.e("dz", "updateVideo = ${currentItem?.studyDuration}")
            }
        }
        currentItem = item

        _updateLiveData.value = Unit
    }

    /**
     * Does nothing and fires no event when the current lesson is the last one. Otherwise it resets
     * the previous lesson to start from 0, raises its progress from the player, and marks the next
     * lesson as studying and available.
     */
    fun nextVideo(urlList: List<GSYVideoModel>?) {
        // When currentItem is not found, position is 0, so the move goes to index 1.
        val nextPosition = position + 1
        if (nextPosition <= courseCourseVideoModelList.size - 1) {
            currentItem?.studying = false
            if (!urlList.isNullOrEmpty()) {
                val video = urlList.find { model ->
                    if (model is GSYSeekVideoModel) {
                        return@find model.lid == currentItem?.lid
                    } else {
                        false
                    }
                }
                if (video is GSYSeekVideoModel) {
                    currentItem?.studyDuration = 0
                    if ((currentItem?.progress ?: 0) <= video.progress) {
                        currentItem?.progress = video.progress
                    }
                }
            }
            val course = courseCourseVideoModelList[nextPosition]
            course.studying = true
            course.available = true
            currentItem = course
            _nextLiveData.value = Unit
        }
    }

    /**
     * With no response loaded, errorBlock runs at once and no request is made. Otherwise it runs
     * only if the launched call fails. Completion is sent as 1 or 0, and the lesson id is empty
     * when nothing is selected.
     */
    fun recordWatchTime(
        isCompleted: Boolean,
        duration: Long,
        successBlock: (() -> Unit)?,
        errorBlock: (() -> Unit)?
    ) {
        if (response == null) {
            errorBlock?.invoke()
            return
        }
        launch(
            {
                errorBlock?.invoke()
            }
        ) {
            mRepository.recordWatchTime(
                WatchTimeRequest(
                    response!!.id,
                    lessonId,
                    if (isCompleted) 1 else 0,
                    duration,
                    response!!.taskId
                )
            )
            successBlock?.invoke()
        }
    }

    /**
     * Copies every player entry's position, in seconds, and its higher progress back into the
     * lesson with the same lid. Unlike updateVideo, a position at the end or one second before it
     * (300 or 299 of 300) resets studyDuration to 0, so the next open starts from the beginning.
     */
    fun saveHistoricalTime(urlList: List<GSYVideoModel>) {
        if (courseCourseVideoModelList.isNullOrEmpty()
            || urlList.isNullOrEmpty()
        ) {
            return
        }
        try {
            urlList.forEach {
                if (it is GSYSeekVideoModel) {
                    val data = courseCourseVideoModelList.find { model ->
                        it.lid == model.lid
                    }
                    if (data != null) {
                        val longCurrentPosition: Long = it.currentPosition / 1000
                        if (longCurrentPosition == data.videoDuration) {
                            data.studyDuration = 0
                        } else if (data.videoDuration - longCurrentPosition == 1L) {
                            data.studyDuration = 0
                        } else {
                            data.studyDuration = longCurrentPosition
                        }
                        Log.e("dz", "saveHistoricalTime = ${data.studyDuration}")
                        if (data.progress < it.progress) {
                            data.progress = it.progress
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during the copy stops the loop, and lessons already updated keep their
            // new values.
            e.printStackTrace()
        }
    }

    /**
     * Uses the loaded course's id and taskId and sends nothing if no course is loaded. A failure
     * shows its message and fires courseCompleteErrorLiveData.
     */
    fun fetchCourseCompleteInfo() {
        if (response == null) return
        launch({
            it.message?.toastShort()
            _courseCompleteErrorLiveData.value = Unit
        }) {
            _courseCompleteLiveData.value = mRepository.fetchCourseCompleteInfo(
                CourseCompleteRequest(
                    response!!.id,
                    response!!.taskId
                )
            )
        }
    }

    /**
     * Same request with explicit ids, independent of response.
     */
    fun fetchCourseCompleteInfo(courseId: String, taskId: String) {
        launch({
            it.message?.toastShort()
            _courseCompleteErrorLiveData.value = Unit
        }) {
            _courseCompleteLiveData.value = mRepository.fetchCourseCompleteInfo(
                CourseCompleteRequest(courseId, taskId)
            )
        }
    }

    fun fetchCourseWareListData(id:String?=null,page: Int,pageSize: Int) {
        if(!id.isNullOrBlank()){
            temLessonId=id
        }
        // A failure shows its message and also posts the ApiException, so observers can tell which
        // error ended the page load.
        launch({
            it.message?.toastShort()
            _courseWareListFailLiveData.value = it
        }) {
            _courseWareListLiveData.value = mRepository.fetchCourseWareListData(temLessonId,page, pageSize)
        }

    }


    /**
     * 获取任务详情进度
     */
    fun fetchCourseDetailTips(id:String,taskId: String,block: (response: CourseTipsProgressModel) -> Unit,error:()->Unit) {
        launch({
            error.invoke()
        }) {
            // getOrThrow turns a failed result into an exception inside launch, which routes it to
            // the error callback. The repository receives taskId first, then id.
            block.invoke(mRepository.fetchCourseDetailTips(taskId,id).getOrThrow())

        }
    }
    /**
     * The failure handler is empty, so on error block is simply never called.
     */
    fun fetchCourseDetailTips(id:String,taskId: String,block: (response: CourseTipsProgressModel) -> Unit) {
        launch({

        }) {
            block.invoke(mRepository.fetchCourseDetailTips(taskId,id).getOrThrow())

        }
    }

    fun fetchCourseWareComplete(requestModel: CourseWareCompleteRequest,block: (response: Unit) -> Unit) {
        launch({
            it.message?.toastShort()
        }) {
            mRepository.fetchCourseWareComplete(requestModel)
            // Runs only after the repository call returns without throwing.
            block.invoke(Unit)
        }
    }

    /**
     * Copies status and wareRecord from the fresh response into the matching courseware items of
     * the response already held, matched by id. Items with no match are left as they are. The held
     * response itself is not replaced, and the fresh one goes to block. Failures are ignored.
     */
    fun fetchCourseDetails(id: String, taskId: String, block: (response: CourseDetailsResponse) -> Unit) {
        launch({

        }) {
            val response = mRepository.fetchCourseDetails(id, taskId)
            // 把新数据中课件的状态和记录同步到当前课件列表
            this@CourseStudyViewModel.response?.let {
                it.courseWareModel?.forEach { wareModel ->
                    val model = findCourseWareModelInList(response.courseWareModel, wareModel.id)
                        ?: return@forEach
                    wareModel.apply {
                        status = model.status
                        wareRecord = model.wareRecord
                    }
                }
            }
            block.invoke(response)
        }
    }

    /**
     * Returns fresh details without touching the held response, and shows the error message on
     * failure.
     */
    fun fetchCourseDetailsSimple(id:String,taskId: String,block: (response: CourseDetailsResponse) -> Unit){
        launch({
            it.message?.toastShort()
        }){

            val response = mRepository.fetchCourseDetails(id, taskId)
            block.invoke(response)
        }
    }

    fun fetchCourseSimpleLessonListData(id:String,taskId: String,block: (response: List<CourseSimpleLessonModel>) -> Unit) {
        launch({
            it.message?.toastShort()
        }) {

            block.invoke(mRepository.fetchCourseSimpleLessonListData(id,taskId))
        }
    }

    /**
     * 获取课件资料库列表
     */
    fun fetchWareLibraryList(wareId: String,block: (response: List<CourseWareLibraryModel>) -> Unit) {
        launch({
            it.message?.toastShort()
        }) {

            block.invoke(mRepository.fetchCourseWareLibraryListData(wareId))
        }
    }


    /**
     * Linear scan that returns the first courseware with an equal id, or null when none matches.
     */
    private fun findCourseWareModelInList(
        newList: List<CourseWareModel>,
        id: String?
    ): CourseWareModel? {
        for (model in newList) {
            if (id == model.id) {
                return model
            }
        }
        return null
    }

    fun fetchHomeworkQuestionInfo(wareId: String, taskId: String, block: (response: ArrayList<QuestionInfoBean>) -> Unit, error: () -> Unit) {
        // The error callback replaces any message display, so the caller decides how to report
        // failure.
        launch({
            error.invoke()
        }) {
            block.invoke(mRepository.fetchHomeworkQuestionInfo(wareId, taskId))
        }
    }

}
