/*
 * Describes one connected member's microphone, camera and online status, with snake_case Gson
 * keys; the mic and camera statuses can be changed and are read through the two checks below.
 */
package com.calritor.school.ui.live.bean

import com.google.gson.annotations.SerializedName

data class ConnectMemberResponseModel(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("mic_status")
    var micStatus: Int,
    @SerializedName("camera_status")
    var cameraStatus: Int,
    @SerializedName("online_status")
    var onlineStatus: Int,
    var name: String
) {

    // Statuses 1, 3 and -1 count as on
    fun cameraIsOn(): Boolean {
        return cameraStatus == 1 || cameraStatus == 3 || cameraStatus == -1
    }

    /**
     * Uses the same rule as the camera check, so a status of 0 or 2 returns false.
     */
    fun micIsOn(): Boolean {
        return micStatus == 1 || micStatus == 3 || micStatus == -1
    }
}
