/*
 * Holds the data returned when joining a live stream. Gson fills it from JSON through the
 * SerializedName keys, and it can be passed between Android components as a Parcelable.
 * writeToParcel writes all twenty fields in declaration order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two must always be changed together.
 */
package com.calritor.school.ui.live.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Non-nullable String fields are read back with !!, so a parcel carrying null in any of them makes
 * createFromParcel throw a NullPointerException.
 */
data class JoinResponse(
    @SerializedName("channel") val channel: String,
    @SerializedName("main_screen_pull_url") val mainScreenPullUrl: String,
    @SerializedName("secondary_screen_pull_url") val secondaryScreenPullUrl: String,
    @SerializedName("share_screen_pull_url") var shareScreenPullUrl: String,
    @SerializedName("main_screen_stream_id") val mainScreenStreamId: String,
    @SerializedName("secondary_stream_id") val secondaryStreamId: String,
    @SerializedName("share_screen_stream_id") var shareScreenStreamId: String,
    @SerializedName("im_user_sig") val imUserSig: String,
    @SerializedName("language_type") val languageType: String?,
    @SerializedName("livestream_id") val livestreamId: Long,
    @SerializedName("livestream_title") val livestreamTitle: String,
    @SerializedName("name") val name: String,
    @SerializedName("sdk_app_id") val sdkAppId: Int,
    @SerializedName("sign") val sign: String,
    @SerializedName("try_look") val tryLook: Int,
    @SerializedName("user_id") val userId: String,
    @SerializedName("white_sdk_app_id") val whiteSdkAppId: Int,
    @SerializedName("white_user_sig") val whiteUserSig: String?,
    @SerializedName("share_screen_user_id") val shareScreenUserId: String?,
    @SerializedName("white_board_user_id") val whiteBoardUserId: String?
) : Parcelable {

    /**
     * This order is the parcel layout. livestreamId is written as a Long, and sdkAppId, tryLook
     * and whiteSdkAppId as Ints, so each needs the matching read call at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        parcel.writeString(mainScreenPullUrl)
        parcel.writeString(secondaryScreenPullUrl)
        parcel.writeString(shareScreenPullUrl)
        parcel.writeString(mainScreenStreamId)
        parcel.writeString(secondaryStreamId)
        parcel.writeString(shareScreenStreamId)
        parcel.writeString(imUserSig)
        parcel.writeString(languageType)
        parcel.writeLong(livestreamId)
        parcel.writeString(livestreamTitle)
        parcel.writeString(name)
        parcel.writeInt(sdkAppId)
        parcel.writeString(sign)
        parcel.writeInt(tryLook)
        parcel.writeString(userId)
        parcel.writeInt(whiteSdkAppId)
        parcel.writeString(whiteUserSig)
        parcel.writeString(shareScreenUserId)
        parcel.writeString(whiteBoardUserId)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild this Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<JoinResponse> {
        override fun createFromParcel(parcel: Parcel): JoinResponse {
            // Positional arguments follow the constructor and write order. For example, the ninth
            // read is languageType, the first nullable String, so it has no !! and comes just
            // before the Long for livestreamId.
            return JoinResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size full of nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<JoinResponse?> {
            return arrayOfNulls(size)
        }
    }
}
