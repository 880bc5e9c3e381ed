/*
 * Models an add-on with Int fee and total amounts and a list of ItemPayment, filled by Gson, with
 * addonId taken from the addon_id key. Parceling writes the seven Ints in declaration order, then
 * the list length, then each payment as a nested Parcelable; createFromParcel reads the same
 * sequence back, so both sides must change together.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceAddon (
    @SerializedName("totalBeforeDiscount")
    @Expose
    val totalBeforeDiscount: Int,

    @SerializedName("heroFeeBeforeDiscount")
    @Expose
    val heroFeeBeforeDiscount: Int,

    @SerializedName("urbanFeeBeforeDiscount")
    @Expose
    val urbanFeeBeforeDiscount: Int,

    @SerializedName("heroFee")
    @Expose
    val heroFee: Int,

    @SerializedName("total")
    @Expose
    val total: Int,

    @SerializedName("urbanFee")
    @Expose
    val urbanFee: Int,

    @SerializedName("addon_id")
    @Expose
    val addonId: Int,

    @SerializedName("payments")
    @Expose
    val payments: List<ItemPayment>
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.totalBeforeDiscount)
        dest.writeInt(this.heroFeeBeforeDiscount)
        dest.writeInt(this.urbanFeeBeforeDiscount)
        dest.writeInt(this.heroFee)
        dest.writeInt(this.total)
        dest.writeInt(this.urbanFee)
        dest.writeInt(this.addonId)
        // The count goes first so the reader knows how many payments to read; an empty list writes
        // only 0 and nothing follows it.
        dest.writeInt(this.payments.size)
        this.payments.forEach {
            // writeParcelable also records each element's class name, which readParcelable uses to
            // find that class's creator.
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<ServiceAddon> {
        override fun createFromParcel(parcel: Parcel): ServiceAddon {
            return ServiceAddon(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let { count ->
                    ArrayList<ItemPayment>(count).apply {
                        for (i in 0 until count) {
                            // ServiceAddon's class loader is used to resolve the ItemPayment
                            // class; the !! throws if a null entry comes back, because the list
                            // type does not allow nulls.
                            this += parcel.readParcelable<ItemPayment>(ServiceAddon::class.java.classLoader)!!
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ServiceAddon?> {
            return arrayOfNulls(size)
        }
    }
}
