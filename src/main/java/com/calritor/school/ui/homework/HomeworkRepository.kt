/*
 * Fetches homework lists, homework details, question lists and question info through
 * HomeworkServices. Each method runs its request inside withIO, creates its own service from
 * NetworkClient with create2, calls the matching endpoint and unwraps the reply with convert().
 * The methods share no state and can be called in any order.
 */
package com.calritor.school.ui.homework

import com.valrelia.core.base.advanced.BaseRepository
import com.calritor.data.NetworkClient
import com.calritor.school.data.HomeworkServices
import com.calritor.school.ui.homework.bean.HomeworkDetailResponse
import com.calritor.school.ui.homework.bean.HomeworkResponse
import com.calritor.school.ui.homework.bean.QuestionInfoResponse
import com.calritor.school.ui.homework.bean.QuestionResponse

class HomeworkRepository : BaseRepository() {

    /**
     * Returns whether a next page exists, paired with the page's items, so callers can decide
     * whether to request pageNo + 1.
     */
    suspend fun fetchHomeworkList(
        status: Int,
        pageNo: Int,
        pageSize: Int,
        searchKey: String? = null,
        orderByColumn: String? = null,
        sort: String? = null,
        tagId: String? = null
    ): Pair<Boolean, List<HomeworkResponse>> {
        return withIO {
            val services = NetworkClient.getInstance().create2(HomeworkServices::class.java)
            // Null arguments get defaults: orderByColumn becomes "start_time", sort becomes "desc"
            // and tagId becomes an empty string. searchKey is passed through unchanged, even when
            // null.
            services.fetchHomeworkList(
                status,
                pageNo,
                pageSize,
                searchKey,
                orderByColumn ?: "start_time",
                sort ?: "desc",
                tagId ?: ""
            ).run { hasNextPage() to convert() }
        }
    }

    /**
     * Returns the converted detail for one homework id.
     */
    suspend fun fetchHomeworkDetail(homeworkId: String): HomeworkDetailResponse {
        return withIO {
            val services = NetworkClient.getInstance().create2(HomeworkServices::class.java)
            services.fetchHomeworkDetail(homeworkId).convert()
        }
    }

    /**
     * Returns the question list for the given homework, unwrapped by convert().
     */
    suspend fun fetchHomeworkQuestionList(homeworkId: String): QuestionResponse {
        return withIO {
            val services = NetworkClient.getInstance().create2(HomeworkServices::class.java)
            services.fetchHomeworkQuestionList(homeworkId).convert()
        }
    }

    /**
     * Returns the question info for the given homework, unwrapped by convert().
     */
    suspend fun fetchHomeworkQuestionInfo(homeworkId: String): QuestionInfoResponse {
        return withIO {
            val services = NetworkClient.getInstance().create2(HomeworkServices::class.java)
            services.fetchHomeworkQuestionInfo(homeworkId).convert()
        }
    }

}
