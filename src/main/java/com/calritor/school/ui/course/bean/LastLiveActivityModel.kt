/*
 * Records a live activity's channel code and id, both nullable.
 */
package com.calritor.school.ui.course.bean

data class LastLiveActivityModel(
    //频道码
    var channel: String?,
    //活动的id
    var id: String?
)
