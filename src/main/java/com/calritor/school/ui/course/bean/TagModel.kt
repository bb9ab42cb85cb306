/*
 * Carries a tag's id, three name strings and a mutable selected flag, and makes itself Parcelable
 * by hand. writeToParcel writes the fields in a fixed order, and createFromParcel must read them
 * back in that same order.
 */
package com.calritor.school.ui.course.bean

import android.os.Parcel
import android.os.Parcelable

data class TagModel(val id: String, val cn_name: String, val en_name: String, val tc_name: String, var selected:
    Boolean = false) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TagModel> {
        override fun createFromParcel(parcel: Parcel): TagModel {
            // Reads the fields in write order, and any nonzero int gives selected as true.
            return TagModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TagModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cn_name)
        parcel.writeString(en_name)
        parcel.writeString(tc_name)
        // Stores the boolean as 1 or 0 because it is written as an int.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
