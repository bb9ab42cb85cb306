/*
 * A single process-wide mutable boolean, initially false, shared through this object.
 */
package com.calritor.school.ui.live.sdk.trtc

object FirstVideoFrameHelper{
    var isFirstVideoFrame = false
}
