/*
 * Holds a start-time entry of a basket response, a nullable title plus validationProp, decoded by
 * Gson and passed between Android components as a Parcelable. Both fields are written and read
 * back in the same order.
 */
package com.renrinex.base.data.network.responses.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StartsAt(
    @field:SerializedName("title")
    @field:Expose
    val title: String?,
    @field:SerializedName("validationProp")
    @field:Expose
    val validationProp: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(validationProp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StartsAt> {
        override fun createFromParcel(parcel: Parcel): StartsAt {
            return StartsAt(parcel)
        }

        /**
         * Slots start null until Android fills them.
         */
        override fun newArray(size: Int): Array<StartsAt?> {
            return arrayOfNulls(size)
        }
    }
}
