/*
 * One speed option; selected is mutable so the dialog can move the highlight.
 */
package com.syrorio.app.ui.course.video

data class SpeedEntity(val speed: Float, var selected: Boolean = false)
