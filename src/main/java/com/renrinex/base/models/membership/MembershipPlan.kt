/*
 * Holds a membership plan from JSON and writes it to a Parcel, with its currency, payment method
 * and optional perk list. createFromParcel must read fields in the same order and format that
 * writeToParcel writes them, because the Parcel has no field names. Currency and each perk are
 * written inline without a class marker, so the reader must call their creators directly.
 * PaymentMethod goes through writeParcelable, which records its class.
 */
package com.renrinex.base.models.membership

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.Currency
import com.renrinex.base.models.PaymentMethod

data class MembershipPlan(
    @SerializedName("id") @Expose val planId: String,
    @SerializedName("name") @Expose val name: String,
    @SerializedName("price") @Expose val price: Double,
    @SerializedName("billingPeriodMonths") @Expose val billingPeriodMonths: Int,
    @SerializedName("discountPercentage") @Expose val discountPercentage: Double,
    @SerializedName("currency") @Expose val currency: Currency,
    @SerializedName("paymentMethod") @Expose val paymentMethod: PaymentMethod,
    @SerializedName("perks") @Expose val perks: List<MembershipPerk>?,
    @SerializedName("termsAndConditionsUrl") @Expose val termsAndConditionsUrl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(planId)
        dest.writeString(name)
        dest.writeDouble(price)
        dest.writeInt(billingPeriodMonths)
        dest.writeDouble(discountPercentage)
        // Written inline, so createFromParcel has to read it back with Currency.CREATOR rather
        // than readParcelable.
        currency.writeToParcel(dest, flags)
        dest.writeParcelable(paymentMethod, flags)
        if (perks == null) {
            dest.writeInt(0)
        } else {
            // The presence flag keeps null apart from an empty list. For example, null writes 0;
            // an empty list writes 1, 0; two perks write 1, 2 and then both perks.
            dest.writeInt(1)
            dest.writeInt(perks.size)
            perks.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(termsAndConditionsUrl)
    }

    companion object CREATOR : Parcelable.Creator<MembershipPlan> {
        override fun createFromParcel(parcel: Parcel): MembershipPlan {
            val planId: String? = parcel.readString()
            val name: String? = parcel.readString()
            val price: Double = parcel.readDouble()
            val billingPeriodMonths: Int = parcel.readInt()
            val discountPercentage: Double = parcel.readDouble()
            val currency: Currency = Currency.CREATOR.createFromParcel(parcel)
            // The non-null assertion throws if the parcel held a null payment method.
            val paymentMethod: PaymentMethod =
                parcel.readParcelable<PaymentMethod>(MembershipPlan::class.java.classLoader)!!
            // Treat the perks as optionals.
            val perks: MutableList<MembershipPerk>? = if (parcel.readInt() == 0) {
                null
            } else {
                // Reads the count, then calls MembershipPerk.createFromParcel that many times, in
                // the same order as the forEach in writeToParcel.
                mutableListOf<MembershipPerk>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(MembershipPerk.createFromParcel(parcel))
                    }
                }
            }

            val termsAndConditionsUrl: String? = parcel.readString()

            return MembershipPlan(
                planId!!,
                name!!,
                price,
                billingPeriodMonths,
                discountPercentage,
                currency,
                paymentMethod,
                perks,
                termsAndConditionsUrl
            )
        }

        override fun newArray(size: Int): Array<MembershipPlan?> {
            return arrayOfNulls(size)
        }
    }
}
