/*
 * Keeps three app settings in SPUtils.getInstance() storage. Each getter reads storage on every
 * access and each setter writes to it, so nothing is cached in memory.
 */
package com.syrorio.app.ui.user

import com.blankj.utilcode.util.SPUtils

object AppSettingManager {

    private const val EYE_PROTECTION_MODE = "eyeProtectionMode"
    private const val RESOLUTION_RATIO = "resolutionRatio"
    private const val VIDEO_PLAY = "videoPlay"

    var eyeProtectionMode: Boolean
        get() = SPUtils.getInstance().getBoolean(EYE_PROTECTION_MODE)
        set(protection) {
            SPUtils.getInstance().put(EYE_PROTECTION_MODE, protection)
        }

    var resolutionRatio: String
        get() = SPUtils.getInstance().getString(RESOLUTION_RATIO)
        set(resolutionRatio) {
            SPUtils.getInstance().put(RESOLUTION_RATIO, resolutionRatio)
        }

    var videoPlayMode: Boolean
        get() = SPUtils.getInstance().getBoolean(VIDEO_PLAY)
        set(protection) {
            SPUtils.getInstance().put(VIDEO_PLAY, protection)
        }
}
