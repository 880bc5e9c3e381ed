/*
 * Holds a user's subscription as parsed from JSON, with its status, next due date, currency, plan
 * and optional payment method, and writes it to a Parcel. The whole MembershipPlan is written
 * inline in the middle of the record, so createFromParcel must call the plan's creator at that
 * exact point for the fields after it to line up.
 */
package com.renrinex.base.models.membership

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.Currency
import com.renrinex.base.models.PaymentMethod
import java.util.Date

data class Subscription(
    @SerializedName("id") @Expose val subscriptionId: String,
    @SerializedName("status") @Expose val status: String,
    @SerializedName("nextPaymentDueAt") @Expose val nextPaymentDueAt: Date?,
    @SerializedName("currency") @Expose val currency: Currency,
    @SerializedName("plan") @Expose val plan: MembershipPlan,
    @SerializedName("paymentMethod") @Expose val paymentMethod: PaymentMethod?
) : Parcelable {

    /**
     * Exact, case-sensitive match, so a status of "Cancelled" returns false.
     */
    fun isCancelled(): Boolean = status == "cancelled"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriptionId)
        dest.writeString(status)
        // Date is Serializable, so the due date is written that way, and the reader casts it back
        // to Date?.
        dest.writeSerializable(nextPaymentDueAt)
        currency.writeToParcel(dest, flags)
        // Writes the plan's full field sequence, perks included, before the payment method.
        plan.writeToParcel(dest, flags)
        dest.writeParcelable(paymentMethod, flags)
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            val subscriptionId: String? = parcel.readString()
            val status: String? = parcel.readString()
            val nextPaymentDueAt: Date? = parcel.readSerializable() as Date?
            val currency: Currency = Currency.CREATOR.createFromParcel(parcel)
            val plan: MembershipPlan = MembershipPlan.createFromParcel(parcel)
            // Unlike MembershipPlan, this reads the payment method with no assertion, so a null
            // one rebuilds as null.
            val paymentMethod: PaymentMethod? = parcel.readParcelable(Subscription::class.java.classLoader)

            return Subscription(
                subscriptionId!!,
                status!!,
                nextPaymentDueAt,
                currency,
                plan,
                paymentMethod
            )
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}
