/*
 * Holds process-wide shared state: a polling flag, and a replaceable screen-type callback that
 * does nothing by default.
 */
package com.calritor.school.ui.live.helper

object LiveVideoPlayerHelper {

    /*是否继续轮询*/
    var keepFetchStream: Boolean = false

    var onActionChangeListener: (screenType:Boolean) -> Unit = {  }
}
