package com.calritor.school.ui.live.bean

/**
 * Description: 画笔
 */
data class MyBoardPenModel(
    var drawable: Int = 0,
    var toolType: Int = 1,
    var graphStyleIndex: Int = 0
)
