/*
 * Holds a therapist's listing data as parsed by Gson and makes it Parcelable so it can pass
 * between Android components. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. The nullable favourite flag is
 * written as a presence marker followed by its value.
 */
package com.renrinex.base.models.therapists

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TherapistSummary(
    @Expose @SerializedName("id") val id: Long,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("experience") val experience: String?,
    @Expose @SerializedName("rating") val rating: String,
    @Expose @SerializedName("ratingCount") val ratingCount: Int,
    @Expose @SerializedName("isNew") val isNew: Boolean,
    @Expose @SerializedName("isFavourite") private val _isFavourite: Boolean?,
    @Expose @SerializedName("favourite_id") val favouriteId: String?,
) : Parcelable {

    // Favourite when the flag is present and a favourite id is set
    val isFavourite: Boolean
        get() = _isFavourite != null && !favouriteId.isNullOrEmpty()

    /**
     * name and rating are non-null properties, so writeToParcel never writes null for them and the
     * !! reads succeed on its parcels.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        when (parcel.readInt()) {
            // Marker 0 means the flag was null and no value follows. Any other marker means one
            // more int holds the flag, so 1 then 0 reads as false.
            0 -> null
            else -> parcel.readInt() != 0
        },
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(experience)
        parcel.writeString(rating)
        parcel.writeInt(ratingCount)
        parcel.writeInt(if (isNew) 1 else 0)
        when (_isFavourite) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (_isFavourite) 1 else 0)
            }
        }
        parcel.writeString(favouriteId)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up the static CREATOR to rebuild instances from a parcel. newArray returns an
     * array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<TherapistSummary> {
        override fun createFromParcel(parcel: Parcel): TherapistSummary = TherapistSummary(parcel)
        override fun newArray(size: Int): Array<TherapistSummary?> = arrayOfNulls(size)
    }
}
