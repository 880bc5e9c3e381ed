/*
 * Holds a speciality banner with an id, a placement, optional text fields, a promo code and a list
 * of speciality ids, and is both Serializable and Parcelable. writeToParcel and createFromParcel
 * must handle the fields in the same order, because a Parcel stores values without names. The list
 * travels as a length followed by its elements.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class IterableSpecialityBanner(
        val id: String,
        val placementId: Long,
        val title: String? = null,
        val body: String? = null,
        val modelTitle: String? = null,
        val modelTermsAndConditions: String? = null,
        val promoCode: String? = null,
        val specialityIds: List<Int> = listOf()
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeLong(placementId)
            writeString(title)
            writeString(body)
            writeString(modelTitle)
            writeString(modelTermsAndConditions)
            writeString(promoCode)
            // The size comes first so the reader knows how many ints follow; for example, [3, 7]
            // is written as 2, 3, 7.
            writeInt(specialityIds.size)
            specialityIds.forEach { writeInt(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IterableSpecialityBanner> {
            // Reads the fields in write order, with id asserted non-null. The size-prefixed ints
            // rebuild specialityIds as an ArrayList created with that count as its capacity.
            override fun createFromParcel(parcel: Parcel): IterableSpecialityBanner = with(parcel) {
                IterableSpecialityBanner(
                        readString()!!,
                        readLong(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readInt().run { ArrayList<Int>(this).apply { for (i in 0 until this@run) add(readInt()) } }
                )
            }

            override fun newArray(size: Int): Array<IterableSpecialityBanner?> {
                return arrayOfNulls(size)
            }
        }
    }

}
