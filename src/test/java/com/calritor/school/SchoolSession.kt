package com.calritor.school

import com.calritor.school.ui.user.UserRepository
import com.calritor.school.ui.user.bean.LoginRequest
import kotlinx.coroutines.runBlocking

/**
 * Signs a school account in through the app's own login call, as the login screen does on success.
 */
object SchoolSession {

    @JvmStatic
    fun signIn(account: String, password: String) {
        val user = runBlocking { UserRepository().login(LoginRequest(1, account, password)) }
        SchoolUserManager.saveUserInfo(user)
        SchoolLoginManager.login()
    }
}
