/*
 * Holds a list entry with an id, name, type, duration in minutes and price total. Gson decodes it,
 * and the type comes from the JSON key listItemType. Android components pass it through a Parcel
 * or through Java serialization.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ListItem(
        @Expose
        @SerializedName("id")
        val id: Int,
        @Expose
        @SerializedName("name")
        val name: String,
        @Expose
        @SerializedName("listItemType")
        val type: String,
        @Expose
        @SerializedName("durationInMinutes")
        val durationInMinutes: Int,
        @Expose
        @SerializedName("priceTotal")
        val priceTotal: Int

) : Parcelable, Serializable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ListItem> {
            // Reads int, string, string, int, int in the order writeToParcel writes them. name and
            // type are asserted non-null, so a null in either position throws.
            override fun createFromParcel(source: Parcel) =
                    ListItem(source.readInt(), source.readString()!!, source.readString()!!, source.readInt(),
                            source.readInt())
            override fun newArray(size: Int): Array<ListItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel exactly, since a Parcel keeps no field names to
     * line values up by.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeInt(durationInMinutes)
        dest.writeInt(priceTotal)
    }
}
