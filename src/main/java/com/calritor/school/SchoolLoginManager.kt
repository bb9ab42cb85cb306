/*
 * Keeps an in-memory login flag and copies the stored token into the school request header.
 */
package com.calritor.school

import com.calritor.data.NetworkClient

object SchoolLoginManager {

    private var login = false

    fun login() {
        val token = SchoolUserManager.getToken()
        // An empty token leaves the flag as it was, but the header is still set to the empty
        // value.
        if (token.isNotEmpty()) login = true

        NetworkClient.getInstance().addSchoolHeader(Const.KEY_TOKEN, token)
    }

    fun logout() {
        login = false
        NetworkClient.getInstance().addSchoolHeader(Const.KEY_TOKEN, "")
        SchoolUserManager.clearUserInfo()
    }

    fun isLogin(): Boolean {
        return login
    }
}
