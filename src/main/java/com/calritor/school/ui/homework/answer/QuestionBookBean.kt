/*
 * Holds one question-book entry (its id, zero-based question index and answer state) and is made
 * Parcelable by hand.
 */
package com.calritor.school.ui.homework.answer

import android.os.Parcel
import android.os.Parcelable

data class QuestionBookBean(
    val id: String,
    val index:Int,
    var state: QuestionState = QuestionState.Normal
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(index)
        // The state is stored by enum name. createFromParcel must read the fields in this same
        // order (id, index, state) and rebuilds the state with valueOf.
        parcel.writeString(state.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionBookBean> {
        override fun createFromParcel(parcel: Parcel): QuestionBookBean {
            return QuestionBookBean(
                parcel.readString()!!,
                parcel.readInt(),
                QuestionState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<QuestionBookBean?> {
            return arrayOfNulls(size)
        }
    }


}
