/*
 * Holds login credentials; userType and accountNumber are written under snake_case JSON keys.
 */
package com.calritor.school.ui.user.bean

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("user_type")
    val userType: Int,
    @SerializedName("account_number")
    val accountNumber: String,
    val password: String
)
