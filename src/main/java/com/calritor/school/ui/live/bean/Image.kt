/*
 * Chat content holding a resource id; it passes the IMAGE constant to ChatContent's constructor.
 */
package com.calritor.school.ui.live.bean

class  Image(val resId: Int): ChatContent(IMAGE) {

    companion object {
        const val IMAGE = "IMAGE"
    }
}
