/*
 * Wraps one basket appointment decoded from JSON so it can also be passed through an Android
 * Parcel, handing all parcel work to Appointment.
 */
package com.renrinex.base.data.network.responses.basket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse

data class ActiveBasketResponse(
    @Expose
    @SerializedName("appointment")
    val appointment: Appointment
): BaseResponse(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Nothing from this wrapper is written before the appointment, so createFromParcel can
        // pass the parcel straight to Appointment.CREATOR.
        appointment.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveBasketResponse> {
        override fun createFromParcel(parcel: Parcel): ActiveBasketResponse{
            return ActiveBasketResponse(Appointment.CREATOR.createFromParcel(parcel))

        }

        override fun newArray(size: Int): Array<ActiveBasketResponse?> {
            return arrayOfNulls(size)

        }
    }

}
