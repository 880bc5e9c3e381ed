/*
 * Describes an add-on item with prices, a duration, benefits, selection and availability flags,
 * and localised display strings, parsed by Gson using the serialized names shown. It is made
 * Parcelable by hand: writeToParcel writes each field in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field means changing both methods together, or the reads will shift.
 */
package com.renrinex.base.models.addons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Addons(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("name") @Expose val name: String,
    @SerializedName("type") @Expose val type: String,
    @SerializedName("image") @Expose val image: String,
    @SerializedName("priceTotal") @Expose val priceTotal: Int,
    @SerializedName("priceUrbanFee") @Expose val priceUrbanFee: Int,
    @SerializedName("shortDescription") @Expose val shortDescription: String,
    @SerializedName("durationInSeconds") @Expose val durationInSeconds: Int,
    @SerializedName("isSelected") @Expose val isSelected: Boolean,
    @SerializedName("benefits") @Expose val benefits: List<String>,
    @SerializedName("isAvailable") @Expose val isAvailable: Boolean,
    @SerializedName("localisedPrice") @Expose val localisedPrice: String,
    @SerializedName("localisedDuration") @Expose val localisedDuration: String,


    ) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(image)
        dest.writeInt(priceTotal)
        dest.writeInt(priceUrbanFee)
        dest.writeString(shortDescription)
        dest.writeInt(durationInSeconds)
        // Booleans are stored as ints, 1 for true and 0 for false, and createFromParcel treats any
        // non-zero int as true.
        dest.writeInt(if (isSelected) 1 else 0)
        // writeStringList stores the list size followed by each string, and createStringArrayList
        // rebuilds them as an ArrayList.
        dest.writeStringList(benefits)
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeString(localisedPrice)
        dest.writeString(localisedDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Addons> {
        override fun createFromParcel(parcel: Parcel): Addons {
            // Every String and the list are asserted with !!, so a null read at any of those
            // positions throws a NullPointerException.
            return Addons(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Addons?> {
            return arrayOfNulls(size)
        }
    }

}
