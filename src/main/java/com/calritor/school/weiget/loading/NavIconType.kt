package com.calritor.school.weiget.loading

/**
 * What the toolbar shows at its start: a back button, or nothing.
 */
enum class NavIconType {
    BACK, NONE
}
