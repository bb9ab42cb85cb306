/*
 * Mutable per-user video grid state, keyed by a String userId.
 */
package com.calritor.school.ui.live.bean

/**
 * Every field is var, so instances change in place; flags start false and volume starts at 1.
 */
data class VideoUserGridModel(var userName: String, var userId: String,
                                  var volume: Int = 1,
                                   var muteVideo: Boolean = false,
                                   var muteAudio: Boolean = false,
                                   var notStream: Boolean = false,
                                    var leave: Boolean = false)// 是否离开
