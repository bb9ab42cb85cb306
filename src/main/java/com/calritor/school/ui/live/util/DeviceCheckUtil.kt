/*
 * Holds a compile-time flag that turns device status checking on or off.
 */
package com.calritor.school.ui.live.util

object DeviceCheckUtil {

    /**
     * 是否进行设备状态检查
     */
    const val isCheck = true
}
