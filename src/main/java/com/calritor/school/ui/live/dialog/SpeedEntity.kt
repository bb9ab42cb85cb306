/*
 * Pairs a speed value with a mutable selected flag, unselected by default.
 */
package com.calritor.school.ui.live.dialog

data class SpeedEntity(
        val speed: Float,
        var selected: Boolean = false
)
