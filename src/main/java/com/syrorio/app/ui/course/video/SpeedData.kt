/*
 * Builds a new list on each call with five playback speeds from 0.75x to 2.0x, all unselected.
 */
package com.syrorio.app.ui.course.video

class SpeedData {
    companion object {
        fun getSpeedData():List<SpeedEntity>{
            return listOf(
                SpeedEntity(0.75f, false),
                SpeedEntity(1.0f, false),
                SpeedEntity(1.25f, false),
                SpeedEntity(1.5f, false),
                SpeedEntity(2.0f, false)
            )
        }
    }
}
