/*
 * Holds one question set's progress, read by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must use the same field order, or values
 * land in the wrong fields.
 */
package com.calritor.school.ui.homework.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestionInfoBean(
    @SerializedName("store_id")
    val storeId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("question_num")
    val questionNum: Int,
    @SerializedName("answered_num")
    val answeredNum: Int,
    @SerializedName("score")
    val score: Double?,
    @SerializedName("status")
    val status: String

) : Parcelable {

    /**
     * Strings that read back as null become empty strings, so the non-null fields always get a
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeId)
        parcel.writeString(name)
        parcel.writeInt(questionNum)
        parcel.writeInt(answeredNum)
        // A null score is written as 0.0, so after the round trip it reads back as 0.0 instead of
        // null.
        parcel.writeDouble(score?:0.0)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this factory by the name CREATOR when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<QuestionInfoBean> {
        override fun createFromParcel(parcel: Parcel): QuestionInfoBean {
            return QuestionInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<QuestionInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
