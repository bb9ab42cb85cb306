/*
 * Immutable name, avatar URL and numeric type for one user.
 */
package com.calritor.school.ui.live.bean

data class User(
    val userName: String,
    val avatarUrl: String,
    val userType: Int
)
