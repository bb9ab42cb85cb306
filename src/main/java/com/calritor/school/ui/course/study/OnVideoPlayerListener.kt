package com.calritor.school.ui.course.study

/** 监听播放器状态 */
interface OnVideoPlayerListener : OnSingleCompletionListener {

    /** 暂停播放 */
    fun onVideoPause()

    /** 恢复播放 */
    fun onVideoResume()

    /** 自动播放完成 */
    fun onAutoComplete()
}
