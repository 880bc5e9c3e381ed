/*
 * Holds one membership perk as Gson maps it from the JSON keys, and flattens it into an Android
 * Parcel. The private Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them. MembershipPlan and Android use the CREATOR companion to rebuild a perk.
 */
package com.renrinex.base.models.membership

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MembershipPerk(
    @SerializedName("title") @Expose val title: String,
    @SerializedName("subtitle") @Expose val subtitle: String,
    @SerializedName("perkType_id") @Expose val perkType: String,
    @SerializedName("iconUrl") @Expose val iconUrl: String?,
    @SerializedName("url") @Expose val url: String,
    @SerializedName("isActive") @Expose val isActive: Boolean
) : Parcelable {
    /**
     * Each non-null assertion throws if its string slot holds null; iconUrl is the only string
     * read without one.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(perkType)
        parcel.writeString(iconUrl)
        parcel.writeString(url)
        // The Boolean goes out as 1 or 0, and any non-zero int reads back as true.
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MembershipPerk> {
        override fun createFromParcel(parcel: Parcel): MembershipPerk = MembershipPerk(parcel)

        override fun newArray(size: Int): Array<MembershipPerk?> = arrayOfNulls(size)
    }
}
