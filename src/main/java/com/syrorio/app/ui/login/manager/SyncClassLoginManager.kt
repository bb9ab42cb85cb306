/*
 * Holds the signed-in session and switches the app between logged-in and logged-out state. login
 * stores the entity, sets the CSRF header, marks the login context, sends UI message 1 and message
 * 10 carrying true, and refreshes the hybrid-page token. Profile fields are written to
 * SharedPreferences on a single background thread. logout undoes each step with empty values,
 * sends false with message 10, and also signs out of RTM and clears classroom reminders. The
 * getters read SharedPreferences, so right after login or logout they can still return the old
 * values until the background write has run.
 */
package com.syrorio.app.ui.login.manager

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.dw.sdk.BaseSdkManager
import com.syrorio.app.component.BiometricHelper
import com.syrorio.app.component.UserConfigManager
import com.syrorio.app.ui.login.LoginEntity
import com.syrorio.app.ui.login.state.LoginContextImpl
import com.calritor.data.HybridPage
import com.calritor.data.NetworkClient
import com.calritor.live.classroom.herlper.ClassRoomReminderManager
import com.calritor.live.sdk.RtmManager

object SyncClassLoginManager {

    private const val TOKEN = "token"
    private const val PHONE = "phone"
    const val HEAD_URL = "headUrl"
    const val USER_NAME = "userName"
    private const val USER_NUMBER = "number"

    /**
     * Kept in memory only: set by login and cleared by logout. None of the getters below read it.
     */
    private var loginEntity: LoginEntity? = null

    fun logout() {
        LoginContextImpl.getInstance().logout()
        loginEntity = null

        // The header is overwritten with an empty value rather than removed.
        NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", "")
        executeByIo {
            // setUserInfo queues a task of its own, so the preference reset runs after this block
            // has finished.
            setUserInfo(null)
            UserConfigManager.clear()
            BaseSdkManager.deleteAlias()
        }
        val instance = UiMessageUtils.getInstance()
        instance.send(1)
        instance.send(10, false)
        HybridPage.refreshToken("")
        RtmManager.instance().logout()
        ClassRoomReminderManager.clear()
    }

    fun login(loginEntity: LoginEntity) {
        this.loginEntity = loginEntity

        NetworkClient.getInstance().addSyncClassHeader("X-Csrf-Token", loginEntity.token)
        LoginContextImpl.getInstance().login()
        val instance = UiMessageUtils.getInstance()
        instance.send(1)
        instance.send(10, true)
        // Runs off the calling thread. setUserInfo here again queues its write behind this block.
        executeByIo {
            UserConfigManager.init(loginEntity)
            BiometricHelper.init(loginEntity.id)
            BaseSdkManager.setAlias(loginEntity.id)
            setUserInfo(loginEntity)
        }
        HybridPage.refreshToken(loginEntity.token ?: "")
    }

    /**
     * Passing null writes an empty string to every key; logout relies on this.
     */
    internal fun setUserInfo(loginEntity: LoginEntity?) {
        executeByIo {
            SPUtils.getInstance().run {
                put(TOKEN, loginEntity?.token ?: "")
                put(PHONE, loginEntity?.phone ?: "")
                put(HEAD_URL, loginEntity?.head_url ?: "")
                put(USER_NAME, loginEntity?.nick_name ?: "")
                put(USER_NUMBER, loginEntity?.number ?: "")
            }

        }
    }

    private fun executeByIo(func: () -> Unit) {
        // executeBySingle runs tasks one at a time in the order they were submitted, so nested
        // calls run after the block that queued them. The result is always null and is ignored.
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Any?>() {
            override fun doInBackground(): Any? {
                func.invoke()
                return null
            }

            override fun onSuccess(result: Any?) {

            }
        })
    }

    /**
     * Reads the login context, not SharedPreferences, so it can change before the stored fields
     * do.
     */
    fun isLogin(): Boolean = LoginContextImpl.getInstance().isLogin()

    /**
     * With SPUtils, getString returns an empty string when the key has never been written.
     */
    fun getToken(): String = SPUtils.getInstance().getString(TOKEN)

    fun getPhone(): String = SPUtils.getInstance().getString(PHONE)

    fun getUserHead(): String = SPUtils.getInstance().getString(HEAD_URL)

    fun getUserNumber(): String = SPUtils.getInstance().getString(USER_NUMBER)

    fun getUserName(): String = SPUtils.getInstance().getString(USER_NAME)

}
