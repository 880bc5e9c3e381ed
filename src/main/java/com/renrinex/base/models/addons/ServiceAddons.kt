/*
 * Pairs an integer id with a duration name and an add-on name, parsed from JSON by Gson and
 * written to a Parcel as one int followed by two strings.
 */
package com.renrinex.base.models.addons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServiceAddons(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("durationName") @Expose val durationName: String,
    @SerializedName("addonName") @Expose val addonName: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(durationName)
        dest.writeString(addonName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceAddons> {
        override fun createFromParcel(parcel: Parcel): ServiceAddons {
            // Reads the int and then the two strings in the order writeToParcel wrote them; the !!
            // makes a null string throw a NullPointerException.
            return ServiceAddons(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServiceAddons?> {
            return arrayOfNulls(size)
        }
    }

}
