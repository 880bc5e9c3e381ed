/*
 * One validation error with four strings (property, message, code, severity), read from JSON and
 * made Parcelable so it can travel through Android parcels. writeToParcel writes the strings in a
 * fixed order and CREATOR reads them back in that same order.
 */
package com.renrinex.base.data.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValidationFailure(
    @SerializedName("property")
    @Expose
    val property: String,
    @SerializedName("message")
    @Expose
    val message: String,
    @SerializedName("code")
    @Expose
    val code: String,
    @SerializedName("severity")
    @Expose
    val severity: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the argument order in createFromParcel; swapping two writes would
     * silently swap those fields after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(property)
        dest.writeString(message)
        dest.writeString(code)
        dest.writeString(severity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationFailure> = object : Parcelable.Creator<ValidationFailure> {
            override fun createFromParcel(parcel: Parcel): ValidationFailure {
                // Each readString takes the next string in turn, so the calls map to property,
                // message, code, severity.
                return ValidationFailure(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ValidationFailure?> {
                return arrayOfNulls(size)
            }
        }
    }
}
