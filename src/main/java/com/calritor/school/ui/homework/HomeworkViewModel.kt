/*
 * Loads homework data from HomeworkRepository inside launch blocks: lists and details are
 * published through two observable fields, while question lists and question info are handed to
 * caller callbacks and kept in no state.
 */
package com.calritor.school.ui.homework

import com.valrelia.core.compoent.SingleLiveEvent
import com.calritor.school.ui.BaseSchoolViewModel
import com.calritor.school.ui.homework.bean.HomeworkDetailResponse
import com.calritor.school.ui.homework.bean.HomeworkResponse
import com.calritor.school.ui.homework.bean.QuestionInfoResponse
import com.calritor.school.ui.homework.bean.QuestionResponse

class HomeworkViewModel : BaseSchoolViewModel() {

    /**
     * Created on first access, which happens inside a launched fetch block.
     */
    private val mRepository by lazy { HomeworkRepository() }

    private val _homeworkResult = SingleLiveEvent<Pair<Boolean, List<HomeworkResponse>>>()
    /**
     * Public alias of the same object, so observers receive each value fetchHomeworkList assigns.
     */
    val homeworkResult: SingleLiveEvent<Pair<Boolean, List<HomeworkResponse>>> = _homeworkResult

    private val _homeworkDetailResult = SingleLiveEvent<HomeworkDetailResponse>()
    val homeworkDetailResult: SingleLiveEvent<HomeworkDetailResponse> = _homeworkDetailResult

    /**
     * Nullable filters default to null and reach the repository unchanged.
     */
    fun fetchHomeworkList(status: Int, page: Int, pageSize: Int, searchKey: String? = null, orderByColumn: String? = null, sort: String? = null, tagId: String? = null) {
        launch {
            _homeworkResult.value = mRepository.fetchHomeworkList(status, page, pageSize, searchKey, orderByColumn, sort, tagId)
        }
    }

    fun fetchHomeworkDetail(homeworkId: String) {
        launch {
            _homeworkDetailResult.value = mRepository.fetchHomeworkDetail(homeworkId)
        }
    }

    fun fetchQuestionList(homeworkId: String, block: (QuestionResponse) -> Unit, error: () -> Unit) {
        // error goes to launch as its first argument; block runs only after the repository call
        // returns.
        launch({ error() }) {
            block(mRepository.fetchHomeworkQuestionList(homeworkId))
        }
    }

    fun fetchHomeworkQuestionInfo(homeworkId: String, block: (QuestionInfoResponse) -> Unit, error: () -> Unit) {
        launch({ error() }) {
            block(mRepository.fetchHomeworkQuestionInfo(homeworkId))
        }
    }
}
