/*
 * Splits a duration in seconds into hours, minutes and seconds and formats them with a
 * caller-supplied pattern.
 */
package com.calritor.school.ui.live.util

/**
 * 功能: 时分秒转换工具类
 */

class HMSConvertUtils {

    companion object {
        /**
         * 时分秒格式化
         */
        fun stringForTimeHMS(time: Long, formatStrHMS: String): String {
            // For example, time 3725 gives seconds 5, minutes 2 and hours 1; hours do not wrap at
            // 24, and the pattern gets them as Longs in hours, minutes, seconds order.
            val seconds = time % 60
            val minutes = time / 60 % 60
            val hours = time / 3600
            return String.format(
                formatStrHMS,
                hours, minutes, seconds
            )
        }
    }

}
