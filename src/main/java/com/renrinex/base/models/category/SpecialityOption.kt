/*
 * Describes one selectable speciality option with optional availability, selection state and
 * localised prices. Gson fills it from JSON, and it is passed between components as a Parcelable.
 * As a Selectable it gives only its name as a title, with no subtitle or image. writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.renrinex.base.models.category

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import selection.Selectable

data class SpecialityOption(
    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("isRecommendedOption")
    @Expose
    val isRecommendedOption: Boolean,
    @SerializedName("isAvailable")
    @Expose
    val isAvailable: Boolean? = null,
    @SerializedName("isSelected")
    @Expose
    val isSelected: Boolean? = null,
    @SerializedName("localisedFromPrice")
    @Expose
    val localisedFromPrice: String? = null,
    @SerializedName("localisedDeltaPrice")
    @Expose
    val localisedDeltaPrice: String? = null,
    @SerializedName("localisedExactPrice")
    @Expose
    val localisedExactPrice: String? = null
    ) : Parcelable, Selectable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isRecommendedOption) 1 else 0)
        // Nullable booleans: a presence flag, then the value if present
        if (isAvailable == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAvailable) 1 else 0)
        }
        if (isSelected == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        // writeString accepts null, so the nullable prices need no presence flag, unlike the
        // booleans above.
        parcel.writeString(localisedFromPrice)
        parcel.writeString(localisedDeltaPrice)
        parcel.writeString(localisedExactPrice)
    }

    override fun describeContents(): Int = 0

    override fun getItemTitle(): String = name

    override fun getItemImageUrl(): String? = null

    override fun getItemSubtitle(): String? = null

    override fun getItemImageRes(): Int? = null

    companion object CREATOR : Parcelable.Creator<SpecialityOption> {
        override fun createFromParcel(parcel: Parcel): SpecialityOption {
            // The arguments read the fields in write order. A nullable Boolean takes two ints when
            // present: isAvailable false writes 1 then 0. It takes a single 0 when null. The two
            // Boolean arguments test the flag in opposite ways but decode the same, and a null
            // name makes !! throw.
            return SpecialityOption(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SpecialityOption?> {
            return arrayOfNulls(size)
        }
    }
}
