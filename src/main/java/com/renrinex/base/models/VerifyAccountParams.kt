/*
 * Holds a user id and the last four phone digits, mapped by Gson to the user_id and phoneLast4
 * keys and made Parcelable by hand.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyAccountParams(
    @Expose
    @SerializedName("user_id")
    val userId: String,
    @Expose
    @SerializedName("phoneLast4")
    val phoneLast4: String
) : Parcelable {

    /**
     * Both strings are written in constructor order, and createFromParcel must read them back in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(phoneLast4)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyAccountParams> {
        override fun createFromParcel(parcel: Parcel): VerifyAccountParams {
            // The !! turns a null string read from the parcel into a NullPointerException instead
            // of a null field.
            return VerifyAccountParams(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VerifyAccountParams?> {
            return arrayOfNulls(size)
        }
    }

}
