/*
 * Holds a marketing message whose fields are all mutable and start at defaults. Gson annotations
 * cover only backgroundImage and buttonURL.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class IterableMarketingMessage : Parcelable, Serializable {

    var messageId: String? = null
    var placementId: Long = 0
    @SerializedName("backgroundImage")
    @Expose
    var backgroundImage: String? = null
    @SerializedName("buttonURL")
    @Expose
    var buttonURL: String? = null
    var backgroundColor: Int = 0
    var companyId: Int = 0
    var contentColor: Int = 0
    var foregroundColor: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single int and none of the field values. createFromParcel reads that int back.
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<IterableMarketingMessage> {
            override fun createFromParcel(parcel: Parcel): IterableMarketingMessage {
                // Consumes the int that writeToParcel wrote and returns a new instance, so every
                // field comes back at its default: null for strings, zero for numbers.
                parcel.readInt()
                return IterableMarketingMessage()
            }

            override fun newArray(size: Int): Array<IterableMarketingMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
