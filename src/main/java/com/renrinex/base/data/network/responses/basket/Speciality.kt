/*
 * Carries a speciality from a basket response, filled by Gson by JSON name, and can cross Android
 * components as a Parcelable. The Parcel constructor reads id, imageUrl, title, validationProp in
 * the same order writeToParcel writes them, because a Parcel is read back sequentially.
 */
package com.renrinex.base.data.network.responses.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Speciality(
    @field:SerializedName("id")
    @field:Expose
    val id: Int,
    @field:SerializedName("imageUrl")
    @field:Expose
    val imageUrl: String,
    @field:SerializedName("title")
    @field:Expose
    val title: String?,
    @field:SerializedName("validationProp")
    @field:Expose
    val validationProp: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(validationProp)
    }

    /**
     * Zero means no file descriptors are flattened into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Speciality> {
        override fun createFromParcel(parcel: Parcel): Speciality {
            return Speciality(parcel)
        }

        override fun newArray(size: Int): Array<Speciality?> {
            return arrayOfNulls(size)
        }
    }
}
