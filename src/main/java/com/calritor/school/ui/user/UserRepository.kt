/*
 * Wraps user and file network endpoints as suspend functions. Every method runs its body inside
 * the inherited withIO block, gets a service from the NetworkClient singleton through create2,
 * calls one endpoint and returns that block's value. Most unwrap the response with convert();
 * updateUserInfo returns success() instead, and fetchMessages also reads hasNextPage(). The class
 * keeps no fields, so calls need no particular order.
 */
package com.calritor.school.ui.user

import com.valrelia.core.base.advanced.BaseRepository
import com.calritor.data.NetworkClient
import com.calritor.school.data.FileResult
import com.calritor.school.data.FileServices
import com.calritor.school.data.UserServices
import com.calritor.school.ui.user.bean.LoginRequest
import com.calritor.school.ui.user.bean.Medal
import com.calritor.school.ui.user.bean.Message
import com.calritor.school.ui.user.bean.StudyInfoResponse
import com.calritor.school.ui.user.bean.UpdateInfoRequest
import com.calritor.school.ui.user.bean.UserResponse

import okhttp3.MultipartBody

/**
 * 用户业务
 */
class UserRepository : BaseRepository() {

    /**
     * 登录
     */
    suspend fun login(loginRequest: LoginRequest): UserResponse {
        return withIO {
            // The service is requested on every call rather than kept in a field.
            val service = NetworkClient.getInstance().create2(UserServices::class.java)
            service.login(loginRequest).convert()
        }
    }

    /**
     * 学习数据
     */
    suspend fun fetchStudyInfo(): StudyInfoResponse {
        return withIO {
            val service = NetworkClient.getInstance().create2(UserServices::class.java)
            service.fetchStudyInfo().convert()
        }
    }

    /**
     * 消息数量
     */
    suspend fun fetchNotice(type: Int): Int {
        return withIO {
            val service = NetworkClient.getInstance().create2(UserServices::class.java)
            // The type argument is forwarded as given, and the count is whatever convert() yields
            // as an Int.
            service.fetchNotice(type).convert()
        }
    }

    /**
     * 消息列表，返回是否有下一页及当前页数据
     */
    suspend fun fetchMessages(type: Int, pageNo: Int, pageSize: Int): Pair<Boolean, List<Message>> {
        return withIO {
            val service = NetworkClient.getInstance().create2(UserServices::class.java)
            val result = service.fetchMessages(type, pageNo, pageSize)
            // Both values come from the same response: first is the next-page flag, second the
            // page items, so a page with more to load gives (true, items).
            result.hasNextPage() to result.convert()
        }
    }

    /**
     * 奖牌列表
     */
    suspend fun fetchMedals(): List<Medal> {
        return withIO {
            val service = NetworkClient.getInstance().create2(UserServices::class.java)
            service.fetchMedals().convert()
        }
    }

    /**
     * 修改用户信息
     */
    suspend fun updateUserInfo(updateInfoRequest: UpdateInfoRequest): Boolean {
        return withIO {
            val service = NetworkClient.getInstance().create2(UserServices::class.java)
            // Only the success flag is returned; any data in the response body is not passed back
            // to the caller.
            service.updateUserInfo(updateInfoRequest).success()
        }
    }

    /**
     * 头像上传
     */
    suspend fun uploadUserProfile(body: MultipartBody): FileResult {
        return withIO {
            // The upload goes through FileServices, not UserServices, and the multipart body is
            // passed on unchanged.
            val service = NetworkClient.getInstance().create2(FileServices::class.java)
            service.uploadFile(body).convert()
        }
    }

}
