/*
 * Backs the user screens: it checks input, calls UserRepository inside the base class's launch
 * blocks, and posts each reply to one SingleLiveEvent per operation. userResponse is set from
 * outside; getGender reads it, and updateGender and updateProfile change it in place and pass it
 * to SchoolUserManager after a successful update. When a check fails, a toast is shown and no
 * request is sent. updatePassword posts its one result to both updateInfoResult and
 * updatePasswordResult.
 */
package com.calritor.school.ui.user

import com.blankj.utilcode.util.RegexUtils
import com.valrelia.core.compoent.SingleLiveEvent
import com.calritor.school.R
import com.calritor.school.SchoolUserManager
import com.calritor.school.ui.BaseSchoolViewModel
import com.calritor.school.ui.user.bean.LoginRequest
import com.calritor.school.ui.user.bean.Medal
import com.calritor.school.ui.user.bean.Message
import com.calritor.school.ui.user.bean.NoticeResponse
import com.calritor.school.ui.user.bean.StudyInfoResponse
import com.calritor.school.ui.user.bean.UpdateInfoRequest
import com.calritor.school.ui.user.bean.UserResponse
import com.calritor.school.util.CustomToast
import com.calritor.school.util.fileToMultipartBody
import java.io.File

class UserViewModel : BaseSchoolViewModel() {
    /**
     * Changed only by updateGender and updateProfile, and only when it is non-null; while it is
     * null their results are still posted but nothing is sent to SchoolUserManager.
     */
    var userResponse: UserResponse? = null

    private val mRepository by lazy { UserRepository() }

    // 登录结果
    private val _loginResult = SingleLiveEvent<UserResponse>()
    val loginResult: SingleLiveEvent<UserResponse> = _loginResult

    // 学习信息结果
    private val _studyInfoResult = SingleLiveEvent<StudyInfoResponse>()
    val studyInfoResult: SingleLiveEvent<StudyInfoResponse> = _studyInfoResult

    // 通知数量
    private val _noticeResult = SingleLiveEvent<NoticeResponse>()
    val noticeResult: SingleLiveEvent<NoticeResponse> = _noticeResult

    // 消息列表
    private val _messagesResult = SingleLiveEvent<Pair<Boolean, List<Message>>>()
    val messagesResult: SingleLiveEvent<Pair<Boolean, List<Message>>> = _messagesResult

    // 奖章列表
    private val _medalsResult = SingleLiveEvent<List<Medal>>()
    val medalsResult: SingleLiveEvent<List<Medal>> = _medalsResult

    // 更新用户信息结果
    private val _updateInfoResult = SingleLiveEvent<Boolean>()
    val updateInfoResult: SingleLiveEvent<Boolean> = _updateInfoResult

    // 更新头像结果
    private val _updateAvatarResult = SingleLiveEvent<String>()
    val updateAvatarResult: SingleLiveEvent<String> = _updateAvatarResult

    // 更新性别结果
    private val _updateGenderResult = SingleLiveEvent<Int>()
    val updateGenderResult: SingleLiveEvent<Int> = _updateGenderResult

    // 修改密码
    private val _updatePasswordResult = SingleLiveEvent<Boolean>()
    val updatePasswordResult: SingleLiveEvent<Boolean> = _updatePasswordResult

    /**
     * Gives 0 when no user is cached, so 0 cannot be told apart from a stored gender of 0.
     */
    fun getGender(): Int {
        val userResponse = this.userResponse ?: return 0
        return userResponse.gender
    }

    fun login(userType: Int, account: String, password: String) {

        // The account is checked before the password, so with both empty only the account hint
        // shows.
        if (account.isEmpty()) {
            CustomToast.showShort(R.string.login_account_hint)
            return
        }
        if (password.isEmpty()) {
            CustomToast.showShort(R.string.login_password_hint)
            return
        }

        launch {
            val request = LoginRequest(userType, account, password)
            val response = mRepository.login(request)
            _loginResult.value = response
        }
    }

    fun fetchStudyInfo() {
        launch {
            val response = mRepository.fetchStudyInfo()
            _studyInfoResult.value = response
        }
    }

    fun fetchNotice() {
        launch {
            // The two counts are fetched one after the other: type 1 becomes counseling and type 2
            // becomes question, and NoticeResponse takes question first.
            val counseling = mRepository.fetchNotice(1)
            val question = mRepository.fetchNotice(2)
            _noticeResult.value = NoticeResponse(question, counseling)
        }
    }

    fun fetchMessages(type: Int, pageNo: Int, pageSize: Int) {
        // The only launch here that is given its own error handler, which passes the failure to
        // handleError.
        launch({ handleError(it) }) {
            _messagesResult.value = mRepository.fetchMessages(type, pageNo, pageSize)
        }
    }

    fun fetchMedals() {
        launch {
            val response = mRepository.fetchMedals()
            _medalsResult.value = response
        }
    }

    fun updateName(name: String) {
        if (name.isEmpty()) {
            CustomToast.showShort(R.string.user_update_name_new)
            return
        }
        // A name is rejected only when both patterns fail: up to 10 Chinese characters, letters or
        // digits, or up to 20 ASCII letters or digits. For example, a 15-character
        // "abc123def456ghi" passes the second pattern, while 11 Chinese characters fail both.
        if (!RegexUtils.isMatch("^[\\u4e00-\\u9fa5A-Za-z0-9]{1,10}$", name) &&
            !RegexUtils.isMatch("^[A-Za-z0-9]{1,20}$", name)
        ) {
            CustomToast.showShort(R.string.user_update_name_format_error)
            return
        }
        launch {
            _updateInfoResult.value = mRepository.updateUserInfo(UpdateInfoRequest(name = name))
        }
    }

    fun updatePassword(originalPwd: String, newPwd: String, newPwdConfirm: String) {
        if (originalPwd.isEmpty()) {
            CustomToast.showShort(R.string.user_update_password_original)
            return
        }
        if (newPwd.isEmpty()) {
            CustomToast.showShort(R.string.user_update_password_new)
            return
        }
        if (newPwdConfirm.isEmpty()) {
            CustomToast.showShort(R.string.user_update_password_new_confirm)
            return
        }
        // Length is checked before the pattern, and the match check comes last. The lookaheads
        // need at least one uppercase letter and one digit anywhere, so "Abcde1" passes and
        // "abcdef1" fails.
        if (newPwd.length < 6) {
            CustomToast.showShort(R.string.user_update_password_length_error)
            return
        }
        if (!RegexUtils.isMatch("^(?:(?=.*[A-Z])(?=.*[0-9])).*$", newPwd)) {
            CustomToast.showShort(R.string.user_update_password_format_error)
            return
        }
        if (newPwd != newPwdConfirm) {
            CustomToast.showShort(R.string.user_update_password_match_error)
            return
        }
        launch {
            val request = UpdateInfoRequest(
                originalPwd = originalPwd,
                newPwd = newPwd,
                newPwdReConfirm = newPwdConfirm
            )
            val result = mRepository.updateUserInfo(request)
            // The same Boolean goes to both events, so observers of either one see the password
            // change.
            _updateInfoResult.value = result
            _updatePasswordResult.value = result
        }
    }

    fun updateGender(gender: Int) {
        launch {
            val result = mRepository.updateUserInfo(UpdateInfoRequest(gender = gender))
            // On failure nothing is posted, so updateGenderResult only ever carries genders the
            // server accepted.
            if (result) {
                userResponse?.let {
                    it.gender = gender
                    updateUserInfo(it)
                }
                _updateGenderResult.value = gender
            }
        }
    }

    fun updateUserInfo(userResponse: UserResponse) {
        SchoolUserManager.updateUserInfo(userResponse)
    }

    /**
     * An empty path returns without a toast, unlike the other update methods.
     */
    fun updateProfile(fileUrl: String) {
        if (fileUrl.isEmpty()) {
            return
        }
        val file = File(fileUrl)
        launch {
            val fileBody = fileToMultipartBody(file)
            val fileResult = mRepository.uploadUserProfile(fileBody)
            // An upload with no URL stops before the profile update, and nothing is posted to
            // updateAvatarResult.
            if (fileResult.fileUrl.isEmpty()) {
                return@launch
            }
            val result =
                mRepository.updateUserInfo(UpdateInfoRequest(headUrl = fileResult.fileUrl))
            if (result) {
                userResponse?.let {
                    it.headUrl = fileResult.fileUrl
                    updateUserInfo(it)
                }
            }
            // Posted whenever the upload returned a URL, even if the profile update returned
            // false.
            _updateAvatarResult.value = fileResult.fileUrl
        }
    }
}
