/*
 * Extends the GSY player's video model with a progress value that setVideoProgress only moves
 * forward and caps at 100.
 */
package com.calritor.school.ui.course.bean

import com.shuyu.gsyvideoplayer.model.GSYVideoModel

class GSYSeekVideoModel constructor(
    val lid: String, var progress: Int, var currentPosition: Long,
    val seekOnStart: Long, var maxSeekOnStart: Long, url: String, title: String
) : GSYVideoModel(url, title) {
    fun setVideoProgress(progress: Int) {
        // Lower values are ignored, so this method never lowers progress; at 60, a call with 40
        // changes nothing.
        if (this.progress <= progress){
            this.progress = progress
            // Clamps an overshoot, so a call with 120 stores 100.
            if (progress > 100){
                this.progress = 100
            }
        }
    }

    /**
     * Checks for exactly 100.
     */
    fun complete(): Boolean{
        return progress == 100
    }
}
