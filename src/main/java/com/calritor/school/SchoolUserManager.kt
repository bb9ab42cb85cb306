/*
 * Reads and writes the user's profile, token, id and per-livestream tokens through
 * LocalStorageManager. Livestream token keys start with the stored user id, so saveUserInfo must
 * have run first for them to be per user.
 */
package com.calritor.school

import com.valrelia.core.compoent.LocalStorageManager
import com.calritor.school.ui.user.bean.UserResponse

object SchoolUserManager {

    private const val USER_INFO = "user_info"

    fun updateUserInfo(userInfo: UserResponse) {
        // Replaces only the profile, unlike saveUserInfo, which also stores the token and user id.
        LocalStorageManager.put(USER_INFO to userInfo)
    }

    fun saveUserInfo(userInfo: UserResponse) {
        LocalStorageManager.put(USER_INFO to userInfo)
        LocalStorageManager.put(Const.KEY_TOKEN to userInfo.token)
        LocalStorageManager.put(Const.KEY_USER_ID to userInfo.userId)
    }

    fun saveLiveToken(livestreamId: String, token: String, isTry: Boolean = false) {
        // Example: user 42, livestream abc and isTry true give the key 42abcticket. Get and remove
        // build the same key, so trial and regular tokens are stored separately.
        val key = "${getUserId()}$livestreamId${if (isTry) "ticket" else ""}"
        LocalStorageManager.put(key to token)
    }

    fun getUserInfo(): UserResponse? {
        val userInfo = LocalStorageManager.getParcelable(
            USER_INFO,
            UserResponse::class.java
        )

        return userInfo
    }

    fun getToken(): String {
        val token = LocalStorageManager.getString(Const.KEY_TOKEN)
        // Returns an empty string instead of null when no token is stored.
        return token ?: ""
    }

    fun getUserId(): Long {
        return LocalStorageManager.getLong(Const.KEY_USER_ID)
    }

    fun getLiveToken(livestreamId: String, isTry: Boolean = false): String? {
        val key = "${getUserId()}$livestreamId${if (isTry) "ticket" else ""}"
        return LocalStorageManager.getString(key)
    }

    fun removeLiveToken(livestreamId: String, isTry: Boolean = false) {
        val key = "${getUserId()}$livestreamId${if (isTry) "ticket" else ""}"
        LocalStorageManager.remove(key)
    }

    /**
     * Removes token, id and profile but not livestream tokens, whose keys still carry the old user
     * id.
     */
    fun clearUserInfo() {
        LocalStorageManager.remove(Const.KEY_TOKEN)
        LocalStorageManager.remove(Const.KEY_USER_ID)
        LocalStorageManager.remove(USER_INFO)
    }

}
