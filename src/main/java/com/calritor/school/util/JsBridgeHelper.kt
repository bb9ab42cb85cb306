/*
 * Defines the callbacks that a web page reaches through JsBridgeHelperImpl. The shared defaults
 * either finish the hosting activity or log out and reopen login. Implementers supply context and
 * delegate and must implement the two finish methods; the other answer callbacks do nothing by
 * default.
 */
package com.calritor.school.util

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.valrelia.core.base.common.BaseActivity
import com.calritor.school.SchoolLoginManager
import com.calritor.school.ui.login.LoginRadioGroupActivity

interface JsBridgeHelper {
    val TAG: String get() = "JsBridgeHelper"
    val context: BaseActivity
    var delegate: JsBridgeHelperImpl?

    fun closeWebView(){
        LogUtils.eTag(TAG, "closeWebView 关闭")
        context.finish()
    }

    fun relogin(){
        LogUtils.eTag(TAG, "relogin 重新登录")
        SchoolLoginManager.logout()
        val intent = Intent(context, LoginRadioGroupActivity::class.java)
        intent.putExtra("School", true)
        // NEW_TASK plus CLEAR_TASK clears the current task, so after logout the login screen is
        // its only activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    fun finishTaskAnswer(json: String)

    fun finishCourseAnswer(json: String)

    fun lastQuestionToAnswer(json: String){}

    fun finishWareAnswer(json: String){}

    fun lastCourseAnswerSubmited(json: String){}

}
