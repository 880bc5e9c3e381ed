/*
 * Groups gift vouchers under one category name and carries them across Android components as a
 * Parcel. writeToParcel writes the name, then the voucher count, then each Voucher's own record,
 * and createFromParcel reads them back in exactly that order, so the two must change together.
 */
package com.renrinex.base.models.giftvouchers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TreatmentVouchers(
    @Expose @SerializedName("categoryName") val categoryName: String,
    @Expose @SerializedName("options") val vouchers: List<Voucher>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeInt(vouchers.size)
        vouchers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TreatmentVouchers> {
        override fun createFromParcel(parcel: Parcel): TreatmentVouchers {
            val categoryName: String = parcel.readString()!!
            val size: Int = parcel.readInt()
            // The count says how many Voucher records follow, so a count of 2 means two records
            // are read in sequence.
            val vouchers: List<Voucher> = List(size) { Voucher.CREATOR.createFromParcel(parcel) }
            return TreatmentVouchers(categoryName, vouchers)
        }

        override fun newArray(size: Int): Array<TreatmentVouchers?> {
            return arrayOfNulls(size)
        }
    }

}
