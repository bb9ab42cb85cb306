package com.calritor.school

import com.calritor.school.ui.user.UserRepository
import com.calritor.school.ui.user.bean.LoginRequest
import kotlinx.coroutines.runBlocking

/**
 * Signs a seed school account in through the app's own login call, as the login screen does on
 * success; the accounts are first put back as seeded, since another test may have changed a password.
 */
object SchoolSession {

    @JvmStatic
    fun signIn(account: String, password: String) {
        backend.Backend.get().restore("school_accounts")
        val user = runBlocking { UserRepository().login(LoginRequest(1, account, password)) }
        SchoolUserManager.saveUserInfo(user)
        SchoolLoginManager.login()
    }
}
