/*
 * A stateless repository that wraps the course and live-lesson network calls. Each suspend
 * function builds a fresh service proxy through NetworkClient.getInstance().create2, runs the
 * request inside BaseRepository's withIO, and reshapes the response in one of four ways: convert()
 * for data, a pair of hasNextPage() and convert() for paged lists, success() as a Boolean, or
 * convertToResult(). No fields are shared, so the calls can be made in any order.
 */
package com.calritor.school.ui.course

import com.valrelia.core.base.advanced.BaseRepository
import com.calritor.data.NetworkClient
import com.calritor.school.data.CourseServices
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.course.bean.CourseCompleteRequest
import com.calritor.school.ui.course.bean.CourseWareCompleteRequest
import com.calritor.school.ui.course.bean.WatchTimeRequest

class CourseRepository : BaseRepository() {

    /**
     * Null ordering arguments are replaced with fixed values before the request: orderByColumn
     * becomes "start_time" and sort becomes "desc". A null tagId is also swapped for a default,
     * while searchKey is passed through unchanged. The result is a Pair of the has-more flag and
     * the converted list, so (true, items) tells the caller to ask for pageNo + 1.
     */
    suspend fun fetchCourseList(status: Int, pageNo: Int, pageSize: Int, searchKey: String? = null, orderByColumn: String? = null, sort: String? = null, tagId: String? = null) = withIO {
        val api = NetworkClient.getInstance().create2(CourseServices::class.java)
        api.fetchCourseList(status, pageNo, pageSize, searchKey, orderByColumn ?: "start_time", sort ?: "desc", tagId ?: "").run {
            hasNextPage() to convert()
        }

    }

    suspend fun fetchCourseDetails(id: String, taskId: String) = withIO {
        NetworkClient.getInstance().create2(CourseServices::class.java).run {
            fetchCourseDetails(id, taskId).convert()
        }
    }

    //上报视频观看时长
    suspend fun recordWatchTime(request: WatchTimeRequest):Boolean = withIO {
        NetworkClient.getInstance().create2(CourseServices::class.java).run {
            recordWatchTime(request).success()
        }
    }

    suspend fun fetchCourseCompleteInfo(request: CourseCompleteRequest) = withIO {
        NetworkClient.getInstance().create2(CourseServices::class.java).run {
            fetchCourseCompleteInfo(request).convert()
        }
    }

    suspend fun fetchCourseWareListData(id: String, page: Int, pageSize: Int) = withIO {
        val api = NetworkClient.getInstance().create2(CourseServices::class.java)
        // Returns the same Pair shape as fetchCourseList, but with no default arguments.
        api.fetchCourseWareListData(id, page, pageSize).run { hasNextPage() to convert() }
    }

    suspend fun fetchCourseWareTotalListData(id: String) = withIO {
        val api = NetworkClient.getInstance().create2(CourseServices::class.java)
        // Asks once for page 1 with a page size of 200 and drops the has-more flag, so at most 200
        // entries are returned.
        api.fetchCourseWareListData(id, 1, 200).convert()
    }

    //获取直播详情
    suspend fun fetchLiveDetail(id: String) = withIO {
        // Unlike the course calls, this one goes through SchoolLiveServices and uses
        // convertToResult() rather than convert().
        NetworkClient.getInstance().create2(SchoolLiveServices::class.java).run {
            fetchLiveDetail(id).convertToResult()
        }
    }

    suspend fun fetchFilterTagListData(type: Int) = withIO {
        NetworkClient.getInstance().create2(CourseServices::class.java).run {
            fetchTagListData(type).convert()
        }
    }

    suspend fun fetchCourseDetailTips(taskId: String, courseId: String) = withIO {
        NetworkClient.getInstance().create2(CourseServices::class.java).run {
            fetchTipsData(taskId, courseId).convertToResult()
        }
    }

    suspend fun fetchCourseWareComplete(request: CourseWareCompleteRequest) {
        // The explicit withIO<Unit> throws away the converted response, so callers receive no data
        // back.
        withIO<Unit> {
            NetworkClient.getInstance().create2(CourseServices::class.java).run {
                fetchCourseWareComplete(request).convert()
            }
        }
    }

    suspend fun fetchCourseSimpleLessonListData(courseId: String, taskId: String) = withIO {
        NetworkClient.getInstance().create2(CourseServices::class.java).run {
            fetchCourseSimpleLessonListData(courseId, taskId).convert()
        }
    }

    suspend fun fetchCourseWareLibraryListData(ware_id: String) = withIO {
        NetworkClient.getInstance().create2(CourseServices::class.java).run {
            fetchCourseWareWareLibraryListData(ware_id).convert()
        }
    }

    /**
     * 获取课堂作业详情
     */
    suspend fun fetchHomeworkQuestionInfo(wareId: String, taskId: String) = withIO {
        NetworkClient.getInstance().create2(CourseServices::class.java).run {
            fetchHomeworkQuestionInfo(wareId, taskId).convert()
        }
    }
}
