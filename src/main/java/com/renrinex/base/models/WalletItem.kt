/*
 * Models a wallet entry parsed by Gson, with its price held in a nested Pricing object and an
 * optional expiry date. amount reads the discount amount from pricing, and isExpiryDateClose
 * checks the expiry against a date one month ahead. The Parcelable code writes the fields in
 * declaration order, with pricing as a nested Parcelable and the date as a Serializable, and
 * CREATOR reads them back in that same order.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

/**
 * Number of months added to the current time in isExpiryDateClose.
 */
private const val EXPIRY_DATE_WARNING_THRESHOLD = 1

data class WalletItem(
    @SerializedName("id") @Expose val id: String,
    @SerializedName("type") @Expose val type: String,
    @SerializedName("image") @Expose val imageUrl: String?,
    @SerializedName("title") @Expose val title: String?,
    @SerializedName("description") @Expose val description: String?,
    @SerializedName("pricing") @Expose val pricing: Pricing,
    @SerializedName("expiresAt") @Expose val expiryDate: Date?,
    @SerializedName("discountDisabledReason") @Expose val discountDisabledReason: String? = null,
) : Parcelable {
    val amount get() = pricing.discountAmount

    // True when the expiry date falls within the warning threshold (in months) from now
    fun isExpiryDateClose(): Boolean {
        val c = Calendar.getInstance()
        c.add(Calendar.MONTH, EXPIRY_DATE_WARNING_THRESHOLD)
        // True if now plus one month is later than the expiry, so an item expiring in three weeks
        // gives true and one expiring in five weeks gives false.
        return c.time.after(expiryDate)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeParcelable(pricing, flags)
        // writeSerializable accepts null, so a missing expiry date comes back as null through
        // readSerializable.
        dest.writeSerializable(expiryDate)
        dest.writeString(discountDisabledReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletItem> {
        override fun createFromParcel(parcel: Parcel): WalletItem {
            // Reads in the same order as writeToParcel; id, type and pricing use !!, so a null
            // read for any of them throws.
            return WalletItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(WalletItem::class.java.classLoader)!!,
                parcel.readSerializable() as Date?,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WalletItem?> {
            return arrayOfNulls(size)
        }
    }
}
