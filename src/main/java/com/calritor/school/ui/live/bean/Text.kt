package com.calritor.school.ui.live.bean

/**
 * Text chat payload that passes its TYPE tag to the ChatContent constructor.
 */
class Text(val text: String) : ChatContent(TYPE) {
        companion object {
            const val TYPE = "TEXT"
        }
    }
