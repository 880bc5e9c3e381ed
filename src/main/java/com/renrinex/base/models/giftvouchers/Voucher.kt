/*
 * Describes one gift voucher option, read from JSON under either a name or a label key, and
 * parcelable between Android components. Its Parcel layout is the name, the value, an optional
 * treatment id and then the custom-amount flag, and createFromParcel must read them in that order.
 */
package com.renrinex.base.models.giftvouchers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Voucher(
    @Expose @SerializedName(
        value = "name",
        alternate = ["label"]
    ) val name: String,
    @Expose @SerializedName("value") val value: Double,
    @Expose @SerializedName("speciality_id") val treatmentId: Int?
) : Parcelable {

    /**
     * Declared outside the constructor, so equals ignores it; only the custom constructor and
     * createFromParcel set it.
     */
    var isCustomAmount = false
        private set

    constructor(name: String, value: Double) : this(name, value, null)

    constructor(name: String, isCustomAmount: Boolean) : this(name, 0.0, null) {
        this.isCustomAmount = isCustomAmount
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeDouble(value)
        // presence flag 1 followed by the id, or a single 0 when absent
        parcel.writeInt(treatmentId?.let {
            // This runs while the argument is being evaluated, so the 1 is written before the id.
            parcel.writeInt(1)
            it
        } ?: 0)
        parcel.writeInt(if (isCustomAmount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Voucher> {
        override fun createFromParcel(parcel: Parcel): Voucher {
            val name: String = parcel.readString()!!
            val amount: Double = parcel.readDouble()
            // A leading 0 means there is no id; otherwise the next int is the id, so 1 followed by
            // 42 gives 42.
            val treatmentId: Int? = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            val custom: Boolean = parcel.readInt() != 0
            return Voucher(name, amount, treatmentId).apply { isCustomAmount = custom }
        }

        override fun newArray(size: Int): Array<Voucher?> {
            return arrayOfNulls(size)
        }
    }

}
