/*
 * Wraps a single transport type id, read by Gson from the defaultTransportType_id key, and parcels
 * it as one string.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransportOptions(
    @SerializedName("defaultTransportType_id")
    @Expose
    val type: String
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }

    companion object CREATOR: Parcelable.Creator<TransportOptions> {
        /**
         * Reads back the one string that writeToParcel wrote; the !! throws a NullPointerException
         * if a null was written.
         */
        override fun createFromParcel(parcel: Parcel): TransportOptions =
            TransportOptions(
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<TransportOptions?> {
            return arrayOfNulls(size)
        }
    }
}
