/*
 * Cached login user that writes itself to a Parcel and reads itself back, field by field, in a
 * fixed order.
 */
package com.calritor.school.ui.user.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Login result, kept as the cached user. gender is 1 for male and 2 for female; firstFlag marks a
 * first login that must change its password.
 */
data class UserResponse(
    val token: String,
    val userId: Long,
    val firstFlag: Boolean,
    var gender: Int,
    var headUrl: String?,
    var name: String?,
    val grade: String?,
    val number: String?,
    val schoolName: String?
) : Parcelable {

    /**
     * Reads in exactly the order that writeToParcel writes; changing one order without the other
     * shifts every later field. Kotlin treats readString as nullable, so a missing token becomes
     * an empty string. firstFlag travels as an int, where 1 means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeLong(userId)
        parcel.writeInt(if (firstFlag) 1 else 0)
        parcel.writeInt(gender)
        parcel.writeString(headUrl)
        parcel.writeString(name)
        parcel.writeString(grade)
        parcel.writeString(number)
        parcel.writeString(schoolName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, so the class exposes the static CREATOR field that the Android Parcelable
     * contract looks up when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<UserResponse> {
        override fun createFromParcel(parcel: Parcel): UserResponse {
            return UserResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
