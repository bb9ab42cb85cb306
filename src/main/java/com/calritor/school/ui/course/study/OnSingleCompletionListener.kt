package com.calritor.school.ui.course.study

/** 监听单集完成 */
interface OnSingleCompletionListener {
    /** 单集播放结束时，是否直接播放下一集 */
    fun enableToPlayNextWhenSingleEnd(): Boolean

    /** 倒计时结束时，是否播放下一集 */
    fun enableToPlayNextWhenTimerDownEnd(): Boolean

    /** 单集播放完毕 */
    fun onSingleCompletion()
}
