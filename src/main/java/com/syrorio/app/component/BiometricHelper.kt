/*
 * Stores a biometric on/off flag and the id of the user it belongs to in the default SPUtils
 * store. init should run with the current user id before getState is relied on. When the id
 * differs from the saved one, it saves the new id and turns the flag off.
 */
package com.syrorio.app.component

import com.blankj.utilcode.util.SPUtils

/**
 * 生物识别功能开关, 需要结合用户id判断
 */
object BiometricHelper {
    private const val BIOMETRIC_STATE = "biometric_state"
    private const val USER_ID = "user_id"

    /**
     * 打开
     */
    fun open() {
        SPUtils.getInstance().put(BIOMETRIC_STATE, true)
    }

    /**
     * 关闭
     */
    fun close() {
        SPUtils.getInstance().put(BIOMETRIC_STATE, false)
    }

    /**
     * 开关切换
     */
    fun toggle(isChecked: Boolean) {
        if (isChecked) open() else close()
    }

    /**
     * 初始化: 比对用户id, 与本地保存的不一致时保存新id并关闭开关
     */
    fun init(userId: String) {
        if (fetchUserId() != userId) {
            saveUserId(userId)
            close()
        }
    }

    /**
     * @return 生物识别状态
     */
    fun getState(): Boolean {
        // Returns false until open or toggle(true) has stored a value.
        return SPUtils.getInstance().getBoolean(BIOMETRIC_STATE, false)
    }

    /**
     * 保存当前用户id
     */
    private fun saveUserId(userId: String = "") {
        SPUtils.getInstance().put(USER_ID, userId)
    }

    /**
     * 获取本地保存的用户id
     */
    fun fetchUserId(): String {
        return SPUtils.getInstance().getString(USER_ID)
    }
}
