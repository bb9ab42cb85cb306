/*
 * Pairs an integer state with an integer color value and holds no logic.
 */
package com.calritor.school.ui.live.bean

data class LiveState(val state: Int, val stateColor: Int)
