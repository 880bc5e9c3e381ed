/*
 * Holds eleven Double totals of an order, filled by Gson from the JSON keys given in
 * @SerializedName and passed between Android components either as a Parcelable or through Java
 * serialization. writeToParcel and the CREATOR companion form a pair: the writer emits each field
 * as a bare double in declaration order, and createFromParcel reads them back by position into the
 * constructor, so the two lists must keep the same order.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderSummary(
    @SerializedName("totalChargePaid")
    @Expose
    val totalChargePaid: Double,
    @SerializedName("totalChargeRefund")
    @Expose
    val totalChargeRefund: Double,
    @SerializedName("totalChargeTipRefund")
    @Expose
    val totalChargeTipRefund: Double,
    @SerializedName("totalCreditPaid")
    @Expose
    val totalCreditPaid: Double,
    @SerializedName("totalCreditRefund")
    @Expose
    val totalCreditRefund: Double,
    @SerializedName("totalCreditTipRefund")
    @Expose
    val totalCreditTipRefund: Double,
    @SerializedName("totalDiscount")
    @Expose
    val totalDiscount: Double,
    @SerializedName("totalPaid")
    @Expose
    val totalPaid: Double,
    @SerializedName("totalPaidWithoutTip")
    @Expose
    val totalPaidWithoutTip: Double,
    @SerializedName("totalTipRefund")
    @Expose
    val totalTipRefund: Double,
    @SerializedName("totalTip")
    @Expose
    val totalTip: Double
): Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * Writes no field names or tags, only eleven doubles in a row; adding, removing or reordering
     * a property means changing this list and createFromParcel together, or each later value lands
     * in the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(totalChargePaid)
        dest.writeDouble(totalChargeRefund)
        dest.writeDouble(totalChargeTipRefund)
        dest.writeDouble(totalCreditPaid)
        dest.writeDouble(totalCreditRefund)
        dest.writeDouble(totalCreditTipRefund)
        dest.writeDouble(totalDiscount)
        dest.writeDouble(totalPaid)
        dest.writeDouble(totalPaidWithoutTip)
        dest.writeDouble(totalTipRefund)
        dest.writeDouble(totalTip)
    }

    /**
     * Named CREATOR so the Android framework finds it through that static field name when it
     * rebuilds the object from a Parcel.
     */
    companion object CREATOR: Parcelable.Creator<OrderSummary> {
        override fun createFromParcel(parcel: Parcel): OrderSummary {
            // Arguments are positional and follow writeToParcel's order: the first readDouble
            // becomes totalChargePaid and the eleventh becomes totalTip.
            return OrderSummary(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<OrderSummary?> {
            return arrayOfNulls(size)
        }
    }

}
