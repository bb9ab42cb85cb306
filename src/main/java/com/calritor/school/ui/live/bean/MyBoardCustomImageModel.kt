package com.calritor.school.ui.live.bean

/**
 * Description: 自定义图片
 */
data class MyBoardCustomImageModel(
    //resource
    var drawable: Int = 0,
    var remoteUrl: String?,
    var imageRemoteThumbUrl: String?
)
