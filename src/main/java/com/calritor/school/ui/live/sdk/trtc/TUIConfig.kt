package com.calritor.school.ui.live.sdk.trtc

import android.content.Context
import com.tencent.rtmp.TXLiveBase

/**
 * 播放器 SDK 的 License：地址和 key 由云服务签发给应用，不在代码里，播放器拿到空的 License 时拒绝
 */
object TUIConfig {
    private const val LICENCE_URL = ""
    private const val LICENCE_KEY = ""

    fun setLicence(context: Context) {
        TXLiveBase.getInstance().setLicence(context, LICENCE_URL, LICENCE_KEY)
    }
}
