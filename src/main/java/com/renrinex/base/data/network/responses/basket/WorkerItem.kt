/*
 * Represents a worker entry in a basket response, decoded from JSON by Gson and passed between
 * Android components as a Parcelable. imageUrl and title may be null. Fields go through the Parcel
 * in the fixed order imageUrl, title, validationProp, and the constructor must read them in that
 * same order.
 */
package com.renrinex.base.data.network.responses.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WorkerItem(
    @field:SerializedName("imageUrl")
    @field:Expose
    val imageUrl: String?,

    @field:SerializedName("title")
    @field:Expose
    val title: String?,

    @field:SerializedName("validationProp")
    @field:Expose
    val validationProp: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(validationProp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerItem> {
        override fun createFromParcel(parcel: Parcel): WorkerItem {
            return WorkerItem(parcel)
        }

        override fun newArray(size: Int): Array<WorkerItem?> {
            return arrayOfNulls(size)
        }
    }
}
