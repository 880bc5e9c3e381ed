/*
 * Holds the appointment's country and its allowed duration range from JSON, and writes the four
 * fields to a Parcel in declaration order; createFromParcel reads them back by position.
 */
package com.renrinex.base.data.network.responses.basket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppointmentContext(
    @Expose
    @SerializedName("country_id")
    val countryId: String,
    @Expose
    @SerializedName("maximumDurationMins")
    val maximumDurationMins: Int,
    @Expose
    @SerializedName("minimumDurationMins")
    val minimumDurationMins: Int,
    @Expose
    @SerializedName("nextTimeSlot")
    val nextTimeSlot: String?
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(countryId)
            parcel.writeInt(maximumDurationMins)
            parcel.writeInt(minimumDurationMins)
            parcel.writeString(nextTimeSlot)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentContext>{
        override fun createFromParcel(parcel: Parcel): AppointmentContext{
            // Kotlin evaluates arguments left to right, so the two readInt calls return
            // maximumDurationMins and then minimumDurationMins as they were written; the !! throws
            // an exception if the countryId slot reads back null.
            return AppointmentContext(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString())

        }

        override fun newArray(size: Int): Array<AppointmentContext?>{
            return arrayOfNulls(size)

        }

    }
}
