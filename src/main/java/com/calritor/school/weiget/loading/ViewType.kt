package com.calritor.school.weiget.loading

/**
 * The states a LoadingStateView switches between.
 */
enum class ViewType {
    LOADING, CONTENT
}
