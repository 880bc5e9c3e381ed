/*
 * Lists the kinds of item, each with a display label, and parcels each constant as its ordinal.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable

enum class ItemType(val label: String) : Parcelable {
    Tip("tip"),
    Product("product"),
    Addon("addon"),
    Addition("addition"),
    Extension("pre-treatment extension");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the ordinal is stored, so reordering the constants changes which value an existing
        // parcel decodes to.
        dest.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemType> {
        override fun createFromParcel(source: Parcel) = values()[source.readInt()]
        override fun newArray(size: Int) = arrayOfNulls<ItemType>(size)
    }
}
