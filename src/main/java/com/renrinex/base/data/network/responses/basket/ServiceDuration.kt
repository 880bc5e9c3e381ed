/*
 * Duration labels read from JSON by Gson that can also travel through a Parcel. writeToParcel and
 * Creator use the same field order.
 */
package com.renrinex.base.data.network.responses.basket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServiceDuration(
    @SerializedName("subtitle")
    @Expose
    val subtitle: String?,

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("validationProp")
    @Expose
    val validationProp: String
) : Parcelable {

    /**
     * This order is the parcel format: createFromParcel reads subtitle, title and validationProp
     * back in exactly this sequence, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtitle)
        parcel.writeString(title)
        parcel.writeString(validationProp)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServiceDuration> {
        override fun createFromParcel(parcel: Parcel): ServiceDuration {
            // validationProp is asserted non-null on read, so a null written there throws; the two
            // optional labels may come back null.
            return ServiceDuration(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServiceDuration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceDuration> = Creator()
    }
}
